/*
 * Gathers device data at construction: IMEI, IMSI, IP and model come from DeviceCompat using the
 * application context, and the SIM operator name is mapped to a code.
 */
package com.tellevan.mob.longhbao.app.bean;

import com.tellevan.mob.longhbao.app.base.NewBaseApp;

import fz.build.utils.DeviceCompat;

import java.io.Serializable;

public class UploadDeviceInfoBean implements Serializable {

	public String imei;
	public String imsi;
	public String ip;
	public String equipment;
	public String operator = "0";
	public String longitude = "0.0";
	public String latitude = "0.0";

	public UploadDeviceInfoBean(String longitude, String latitude) {
		this.imei = DeviceCompat.getImei(NewBaseApp.getApp());
		this.imsi = DeviceCompat.getImsi(NewBaseApp.getApp());
		this.ip = DeviceCompat.getIp(NewBaseApp.getApp());
		this.equipment = DeviceCompat.Device.getDeviceModel();

		// Checks run in order and the first matching substring wins: a match on the first gives
		// "1", the second "2", the third "3", and any other name, including an empty one, gives
		// "0".
		String operatorName = DeviceCompat.getSimOperatorName(NewBaseApp.getApp());
		if (operatorName.contains("移动")) {
			this.operator = "1";
		} else if (operatorName.contains("联通")) {
			this.operator = "2";
		} else if (operatorName.contains("电信")) {
			this.operator = "3";
		} else {
			this.operator = "0";
		}

		// These overwrite the "0.0" defaults even when the arguments are null.
		this.longitude = longitude;
		this.latitude = latitude;
	}

	@Override
	public String toString() {
		return "UploadDeviceInfoBean{" +
				"imei='" + imei + '\'' +
				", imsi='" + imsi + '\'' +
				", ip='" + ip + '\'' +
				", equipment='" + equipment + '\'' +
				", operator='" + operator + '\'' +
				", longitude='" + longitude + '\'' +
				", latitude='" + latitude + '\'' +
				'}';
	}
}
