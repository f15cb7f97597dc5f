/*
 * Collects app-wide constants: an ad unit key, the Play Store URL prefix, a data directory on
 * external storage, help and reward amounts, request codes, file and preference names, and
 * language and theme ids.
 */
package com.brivavex.batchuviet.constants;

import android.os.Environment;

public class Constants {
	
	// const key fullscreen mopub
	public static final String KEY_FULL_SCREEN_MOPUB = "YOUR_MOPUB_AD_UNIT_ID";
	
	// const url google play
  public static final String URL_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
  
  // data directory
	public static final String DIR_DATA  = Environment.getExternalStorageDirectory() + "/doan_chu/";
  
  // key help
  public static final int HELP_OPEN_ONE_LETTER = 15;
  public static final int HELP_DELETE_ONE = 10;
  public static final int DOWN_OTHER_APP_CODE = 600;
  public static final int RATE_APP_CODE = 700;
  public static final int SHARE_APP = 30;
  
  /**
   * DOWNLOAD_OTHER_APP shares the value 10 with HELP_DELETE_ONE, and SEE_ADS shares 30 with
   * SHARE_APP, so these cannot be told apart by value alone.
   */
  public static final int DOWNLOAD_OTHER_APP = 10;
  public static final int SEE_ADS = 30;

  // share reference
  public static final String SHARE_FILE        = "share_reference_file";
  
  public static final String MESSAGE_CHOI_HET_TAT_CA_CAU_HOI = "dang cap nhat cau hoi";
  /**
   * A single space-separated string of capitalized Vietnamese words.
   */
  public static final String WORDS_COLLECTION = "Ăn Chưa No Lo Chưa Tới Ông Gà Bà Nói Vịt Cháo Đá Bát Học Đi Đôi Với Hành Ăn Cỗ Đi Trước Lội Nước Theo Sau Ăn Lắm Thì Hết Miếng Ngon Nói Lắm Thì Hết Lời Khôn Hóa Rồ Bầu Ơi Thương Lấy Bí Cùng Tuy Rằng Khác Giống Nhưng Chung Một Giàn Giàu Đổi Bạn Sang Đổi Vợ Đàn Gảy Tai Trâu Vỏ Công Tác Bí Mật Vụ Thừa Ân Huệ Mai Mọc Nắng Lên Cao Trào Rồi Cũng Có Tiền Tiêu Bao Năm Nay Tôi Vẫn Thế Rồi Chợt Nhớ Ra Là Tôi Đang Ở Ngoài Đường Sự Hiện Diện Của Bạn Là Vô Cùng Có Ý Nghĩa Với Chúng Tôi Thực Sự Rất Tự Hào Về Các Bạn";
  public static final String kGetUDIDData_UDID = "udid";
  public static final String kGetUDIDData_Result = "result";
	public static final String CONFIG_FILENAME = "config.dat";
	public static final int CORRECT_ANS = 5;

	/**
	 * Language ids are 0 and 1. THEME_DEFAULT happens to equal LANG_VIE, so the two must not be
	 * mixed.
	 */
	public static final int LANG_ENG = 0;
	public static final int LANG_VIE = 1;
	public static final int THEME_DEFAULT = 1;
	public static final int TV_OK_ADS = 5;
	public static final int TV_CANCEL = 3;
	public static final int TV_OK = 405697;
	public static final int SHARE_SCREEN_SHOOT_REQUEST_CODE = 123;
	public static final String PREFS_NAME = "setting_info";

}
