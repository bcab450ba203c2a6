/*
 * Holds six lists of strings for apps and devices (account id, credential id, provider name,
 * status, logo and app type). The constructor sets all six together, and each can then be read or
 * replaced on its own. The lists are stored and returned as the same references, so a change made
 * through a getter's result shows in this object and in the caller's list. Nothing checks that the
 * lists are non-null or of equal length.
 */
package com.callevex.torvaren.screen.fragment.appanddev;

import java.util.ArrayList;

public class AppAndDeviceData
{
	ArrayList<String>developer_account_id;
	ArrayList<String>userappcredential_id;
	ArrayList<String>developer_provider_name;
	ArrayList<String>app_status;
	ArrayList<String>app_logo;
	ArrayList<String>user_app_type;
	/**
	 * Arguments come in the order account id, credential id, provider name, status, logo, type;
	 * since all are ArrayList<String>, swapping two still compiles.
	 */
	public AppAndDeviceData(ArrayList<String> d_a_i,ArrayList<String> u_a_i,
			ArrayList<String> d_p_n,ArrayList<String> a_s,ArrayList<String> a_l,ArrayList<String> u_a_t) 
	{
		this.developer_account_id=d_a_i;
		this.userappcredential_id=u_a_i;
		this.developer_provider_name=d_p_n;
		this.app_status=a_s;
		this.app_logo=a_l;
		this.user_app_type=u_a_t;
	}
	public ArrayList<String> getDeveloper_account_id() {
		return developer_account_id;
	}
	public void setDeveloper_account_id(ArrayList<String> developer_account_id) {
		this.developer_account_id = developer_account_id;
	}
	public ArrayList<String> getUserappcredential_id() {
		return userappcredential_id;
	}
	public void setUserappcredential_id(ArrayList<String> userappcredential_id) {
		this.userappcredential_id = userappcredential_id;
	}
	public ArrayList<String> getDeveloper_provider_name() {
		return developer_provider_name;
	}
	public void setDeveloper_provider_name(ArrayList<String> developer_provider_name) {
		this.developer_provider_name = developer_provider_name;
	}
	public ArrayList<String> getApp_status() {
		return app_status;
	}
	public void setApp_status(ArrayList<String> app_status) {
		this.app_status = app_status;
	}
	public ArrayList<String> getApp_logo() {
		return app_logo;
	}
	public void setApp_logo(ArrayList<String> app_logo) {
		this.app_logo = app_logo;
	}
	public ArrayList<String> getUser_app_type() {
		return user_app_type;
	}
	public void setUser_app_type(ArrayList<String> user_app_type) {
		this.user_app_type = user_app_type;
	}
	
	

}
