package com.ixtalin.ViewNet;

/**
 * Build flags are compile-time constants, so code guarded by them is dropped when they are false.
 */
public class ViewNet {

	/*
	 * build parameters
	 */
	public static final boolean mac_build = false;
	public static final boolean stage_build = false;
	public static final boolean admin_build = false;
	public static final boolean debug_build = false;

	/*
	 * ViewNet audio root name
	 */
	public static final String c_app_name = "ViewNet Audio";
	public static final String c_version = "1.0";
	public static final String c_app_data_dir = "Data";

	/*
	 * application entry point; the arguments are not used
	 */
	public static void main(String[] args) {

		/*
		 * create the main window
		 */
		new ViewNetWindow();
	}
}
