/*
 * Shows a full-screen translucent dialog that slides in from the bottom and holds a vertical list
 * filled by TangRubyAdapter. The adapter gets the IMoreAppItemClick delegate passed to the
 * constructor, so taps on list items reach the dialog's creator. Both the hardware back key and
 * the on-screen back button start the slide-out animation and call dismiss 200 ms later, which
 * lets the animation play before the window closes. All setup runs once, in initUI, from the
 * constructor.
 */
package com.brivavex.batchuviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brivavex.batchuviet.adapter.TangRubyAdapter;
import com.brivavex.batchuviet.delegate.IMoreAppItemClick;
import com.somestudio.batchu2015.R;

public class TangRubyDialog extends Dialog {

    private Context mContext;

    private ViewGroup viewGroup;

    private IMoreAppItemClick delegate;

    /**
     * UI Elements
     */
    private RecyclerView recyclerView;
    private ImageView btnBack;

    /**
     * Lets the back key schedule the slide-out and delayed dismiss only once; nothing sets it back
     * to true.
     */
    private boolean isBackPress = true;


    public TangRubyDialog(Context context, IMoreAppItemClick del) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mContext = context;
        delegate = del;
        initUI();
    }

    private void initUI() {
        viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.tang_ruby_layout, null);
        setContentView(viewGroup);
        viewGroup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in));

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // A back press delivers both a key-down and a key-up event, so without this flag
                // two dismiss runnables would be posted.
                if (i == KeyEvent.KEYCODE_BACK && isBackPress) {
                    isBackPress = false;
                    // new Handler() binds to the looper of the calling thread, here the UI thread
                    // running the key callback, so dismiss runs on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 200);
                    viewGroup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out));
                }
                // Returning true consumes every key, including back, so the dialog's default
                // cancel never runs and only the animated path closes it.
                return true;
            }
        });

        btnBack = (ImageView) viewGroup.findViewById(R.id.tang_ruby_layout_btnback);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewGroup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
            }
        });

        // setup recyclerview
        recyclerView = (RecyclerView) viewGroup.findViewById(R.id.tang_ruby_layout_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives this dialog's delegate, so item clicks go directly to whoever
        // created the dialog.
        TangRubyAdapter adapter = new TangRubyAdapter(getContext(), delegate);
        recyclerView.setAdapter(adapter);
    }
}
