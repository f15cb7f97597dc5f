/*
 * Lists the more-app entries from Plugin.GetListMoreApp in a RecyclerView, showing each title and
 * an icon loaded by Universal Image Loader with disk and memory caching. getItemViewType returns
 * the position, so onCreateViewHolder gets the row index as viewType and its click listener uses
 * it to find that row's entry. A click launches the app if the package has a launch intent.
 * Otherwise, when online, it opens the store page, and when offline it shows a toast.
 */
package com.brivavex.batchuviet.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivavex.batchuviet.delegate.IMoreAppItemClick;
import com.brivavex.batchuviet.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.ppclinkads.sample.android.Notifications.Notification;
import com.norrolin.ppclinkads.sample.android.Notifications.Plugin;
import com.somestudio.batchu2015.R;

import java.util.ArrayList;

public class TangRubyAdapter extends RecyclerView.Adapter<ViewHolder>{
	private Context context;
	private ArrayList<Notification> listNotification;
	private IMoreAppItemClick delegate;
	private DisplayImageOptions options;

	public TangRubyAdapter(Context context, IMoreAppItemClick del){
		this.context = context;
		// The list is read once here, and getItemCount and binding both index into this same
		// reference.
		this.listNotification = Plugin.GetListMoreApp();
		this.delegate = del;

		options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).cacheInMemory(true)
				.build();
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		View item = LayoutInflater.from(context).inflate(R.layout.tang_ruby_item, parent, false);
		// The listener is bound to viewType at creation. This works only because each position has
		// its own view type, so views are never reused across rows.
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					PackageManager pManager = context.getPackageManager();
					Intent intent =
							pManager.getLaunchIntentForPackage(listNotification.get(viewType).getAppId());
					// A null launch intent means no launchable activity exists for that package,
					// so the store page is opened instead.
					if(intent == null){
						//Nếu chưa cài app này thì cho link qua google play
						if (Utils.checkInternetConnection(context)) {
							try {
								context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse("market://details?id=" + listNotification.get(viewType).getAppId())));
							} catch (ActivityNotFoundException anfe) {
								context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse("https://play.google.com/store/apps/details?id=" + listNotification.get(viewType).getAppId())));
							}
							// This is reached only if one of the store intents started without
							// throwing. A failure of the fallback drops to the outer catch and
							// skips the delegate.
							delegate.OnItemClick(listNotification.get(viewType).getAppId(), 15);
						}else
						{
							// The toast message asks the user to check the network connection.
							Toast.makeText(context, "Vui lòng kiểm tra lại kết nối mạng!", Toast.LENGTH_SHORT).show();
						}
					}else{
						//nếu app này đã cài rồi thì cho mở app này luôn
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						context.startActivity(intent);
						delegate.OnItemClick(listNotification.get(viewType).getAppId(), 15);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ViewHolder holder = new ViewHolder(item);
		return holder;
	}
	@Override
	public int getItemViewType(int position) {
		// Returning the position gives every row a distinct view type, which is the index
		// onCreateViewHolder depends on.
		return position;
	}
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.title.setText(listNotification.get(position).getTitle());
		// The image URL comes from getAdImage, and the loader fills holder.icon asynchronously
		// with the shared cache options.
		ImageLoader.getInstance().displayImage(listNotification.get(position).getAdImage(), holder.icon, options);
	}

	@Override
	public int getItemCount() {
		return listNotification.size();
	}

}
