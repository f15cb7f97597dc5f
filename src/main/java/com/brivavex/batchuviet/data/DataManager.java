/*
 * Loads quiz content from one of two sources: the app's bundled assets, or a packet downloaded and
 * unzipped into a doan_chu folder on external storage. The question data is decoded with
 * Utils.decryptXOR and parsed as a property list into Question objects. Photos are decoded the
 * same way from the same two places. init reads the saved GameState first and uses its asset flag
 * and current packet name to pick the source. It stores the result in arrQuestion, which other
 * code reads through the shared instance.
 */
package com.brivavex.batchuviet.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.brivavex.batchuviet.utils.Decompress;
import com.brivavex.batchuviet.utils.Utils;
import com.norrolin.ppclinkads.sample.android.utils.ConnectionManager;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.somestudio.batchu2015.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class DataManager {
	/**
	 * Created lazily by sharedInstant(). The constructor stays public, so code can still make
	 * separate instances that do not share this state.
	 */
	private static DataManager sharedInstant = null;
    public GameState state = null;
    public ArrayList<Question> arrQuestion = null;
    
    public static final String KEY_NOTIF_EXIT = "notif_exit_app"; 
    
    public static final String KEY_DATE_SHARE_APP = "date_share_app";
    
    /**
     * The same key is passed to Utils.decryptXOR for the question data and for photos. Assets and
     * downloaded packets must therefore be encoded with this one key.
     */
    public static final String KEY_DECRYPT_PLIST = "mmvcr";
    
    private ArrayList<UIPack> arrUIPack = null;
    
    public static DataManager sharedInstant() {
        if (sharedInstant == null) {
            sharedInstant = new DataManager();
        }
        return sharedInstant;
    }
    
    public enum KEYBOARD_TYPE {
        TYPE_1, TYPE_2, FUNCTION_KEY
    }
    
    public DataManager() {
    	
    }
    
    /**
     * Builds the three UI packs once, on the first call. Each call then returns one pack picked
     * uniformly at random, so consecutive calls can return the same pack. All three packs are
     * created with 0 as their first argument.
     */
    public UIPack getRamdomUIPack() {
    	if (arrUIPack == null) {
    		arrUIPack = new ArrayList<UIPack>();
    		arrUIPack.add(new UIPack(0, R.drawable.iv_points_1, R.drawable.iv_level_1, R.drawable.header_1,
    				R.drawable.bg_1, R.drawable.bg_ans_kb_type_1_1, R.drawable.bg_ans_kb_type_2_1,
    				R.drawable.bg_ans_kb_selected_type_1_1, R.drawable.bg_ans_kb_selected_type_2_1));
    		arrUIPack.add(new UIPack(0, R.drawable.iv_points_2, R.drawable.iv_level_2, R.drawable.header_2,
    				R.drawable.bg_2, R.drawable.bg_ans_kb_type_1_2, R.drawable.bg_ans_kb_type_2_2,
    				R.drawable.bg_ans_kb_selected_type_1_2, R.drawable.bg_ans_kb_selected_type_2_2));
    		arrUIPack.add(new UIPack(0, R.drawable.iv_points_3, R.drawable.iv_level_3, R.drawable.header_3,
    				R.drawable.bg_3, R.drawable.bg_ans_kb_type_1_3, R.drawable.bg_ans_kb_type_2_3,
    				R.drawable.bg_ans_kb_selected_type_1_3, R.drawable.bg_ans_kb_selected_type_2_3));
		}
    	
    	Random rand = new Random();
    	int index = rand.nextInt(arrUIPack.size());
    	UIPack obj = arrUIPack.get(index);
    	
		return obj;
    }
    
    
    
    public static Bitmap decryptPhoto(Context context, String photoName) {
        Bitmap bitmap = null;
        // Swaps the extension, so "cat.png" becomes "data/cat.vdp". The name must contain a dot,
        // otherwise substring(0, -1) throws here, before the try.
        String pathPhoto = "data/" + photoName.substring(0, photoName.indexOf("."))
                + ".vdp";
        try {
            InputStream is = context.getAssets().open(pathPhoto);
            int size = is.available();
            byte[] bytes = new byte[size];
            is.read(bytes);
            is.close();

            byte[] bitmapdata = Utils.decryptXOR(bytes, KEY_DECRYPT_PLIST);
            bitmap = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
    
    public static Bitmap decryptPhotoInSdCard(String packetName, String photoName) {
        Bitmap bitmap = null;
        // Uses the same name rule as decryptPhoto, but reads from the packet's folder. Packet "p1"
        // with "cat.png" gives <external storage>/doan_chu/p1/cat.vdp.
        String pathPhoto = Environment.getExternalStorageDirectory() + "/doan_chu/" + packetName + "/"
                + photoName.substring(0, photoName.indexOf(".")) + ".vdp";
        try {
            FileInputStream fis = new FileInputStream(pathPhoto);
            int size = fis.available();
            byte[] bytes = new byte[size];
            fis.read(bytes);
            fis.close();

            byte[] bitmapdata = Utils.decryptXOR(bytes, KEY_DECRYPT_PLIST);
            bitmap = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return bitmap;
    }
    
    /**
     * Downloads the archive to a file named after the packet inside doan_chu and unzips it into
     * doan_chu itself. The archive is deleted only when unzipping succeeds. The method returns
     * true only if both steps succeed; a failed download skips unzipping and returns false.
     */
    public static boolean downLoadAndUnzipPacket(String urlDownLoadFile, String packetName) {
        boolean checkDownLoadFile = false;
        boolean checkUnzip = false;
        String path = Environment.getExternalStorageDirectory() + "/doan_chu/";
        File filePath = new File(path);
        if (!filePath.isDirectory()) { 
            filePath.mkdir();
        }
        path += packetName;
        File file = new File(path);
        if (file.exists() == false) {
            // If creating the file fails, the error is only logged and the download is still
            // attempted.
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
       
        checkDownLoadFile = ConnectionManager.connectToServer(urlDownLoadFile,
                file, 15, 15);
        if (checkDownLoadFile) {
            Decompress decompress = new Decompress(path, filePath.getPath());
            checkUnzip = decompress.unzip();
            if (checkUnzip) {
                boolean isDeleted = file.delete();
                Log.d("Delete zip file", ""+isDeleted);
            }
        }
        return checkUnzip;
    }
    
    /**
     * The root must be an array; otherwise the cast throws and the exception reaches the caller.
     * Only dictionary entries holding all three keys photo, answer and answer2 become Questions,
     * kept in array order. Other entries are skipped, so the list can be shorter than the array,
     * or empty.
     */
    public ArrayList<Question> readPlistFile(byte[] bytes) throws Exception {
        NSDictionary rootDictionary = null;
        NSObject obj = null;
        NSObject obj1 = null;
        NSObject obj2 = null;

        ArrayList<Question> arrList = new ArrayList<Question>();
        NSArray rootArray = (NSArray) PropertyListParser.parse(bytes);
        for (int i = 0; i < rootArray.count(); i++) {

            if (rootArray.objectAtIndex(i).getClass().equals(NSDictionary.class)) {
                if (rootDictionary != null) {
                    rootDictionary.clear();
                }
                rootDictionary = (NSDictionary) rootArray.objectAtIndex(i);
                obj = rootDictionary.objectForKey("photo");
                obj1 = rootDictionary.objectForKey("answer");
                obj2 = rootDictionary.objectForKey("answer2");
                if (obj != null && obj1 != null && obj2 != null) {
                    Question q = new Question(obj.toString(), obj1.toString(), obj2.toString());
                    arrList.add(q);
                }
            }
        }
        return arrList;
    }
	
    
    public void init(Context context) {
    	state = GameState.getStateFromPreferences(context);
    	// goi ham decrypt file plist trong assest
    	if (state.isAsset()) {
            // Assets are the default source, because GameState reads isAsset as true when nothing
            // has been saved.
            byte[] plistData;
            try {
                plistData = decryptPlistFile(context, true, "");

                arrQuestion  = readPlistFile(plistData);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        } 
        else { // lay file plist sau khi download
        	// With no current packet saved, nothing is loaded and arrQuestion keeps its earlier
        	// value, which is null on a fresh instance. The same holds when decoding or parsing
        	// throws, since the exception is only logged.
        	if (!state.getCurrPacket().equals("")) {
        		String packetName = state.getCurrPacket();
        		
        		 byte[] myData;
                 try {
                     myData = decryptPlistFile(context, false, packetName);
                     arrQuestion = readPlistFile(myData);
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
        	}
        }
    }
    
    public byte[] decryptPlistFile(Context context, boolean isAssets,
            String packetName) throws IOException {
        InputStream is;
        if (isAssets) {
            is = context.getAssets().open("data/data");
        }
        else {
            String filePath = Environment.getExternalStorageDirectory() + "/doan_chu/" + packetName +
                    "/" + "data";
            FileInputStream fIS = new FileInputStream(filePath);
            is = fIS;
        }

        // Copies the whole stream into memory so that Utils.decryptXOR receives the complete file
        // as one array.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[is.available()];
        int bytesRead;
        while ((bytesRead = is.read(b)) != -1) {
            bos.write(b, 0, bytesRead);
        }
        is.close();
        byte[] bytes = bos.toByteArray();

        bos.close();
        byte[] plistData = null;

        // A decoding failure is only logged, so the method returns null instead of throwing.
        try {
            plistData = Utils.decryptXOR(bytes, KEY_DECRYPT_PLIST);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        return plistData;
    }
    
}
