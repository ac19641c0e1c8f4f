package lc.com.wup;

public final class R {

	public static final class string {
		
		/**
		 * this is the app_name
		 * 对应res/values/string.xml文件中的name
		 */
		public static final int app_name=0x7f0d001f;

	}
}
