/*
 * Maps a carrier code (CM, CU or CT) to that carrier's agreement URL, agreement title and display
 * name.
 */
package com.galnera.component.user;

import com.blankj.utilcode.util.ObjectUtils;

/**
 * Description: 运行商的协议
 *
 */
public class CarrierAgreements {
	public static final String carrierMobile = "CM";//中国移动
	public static final String carrierUnicom = "CU";//中国联通
	public static final String carrierTelecom = "CT";//中国电信


	/**
	 * 移动协议
	 */
	public static final String cmAgreementUrl = "https://wap.cmpassport.com/resources/html/contract.html";

	/**
	 * 联通协议
	 */
	public static final String cuAgreementUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?";

	/**
	 * 电信协议
	 */
	public static final String ctAgreementUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";


	/**
	 * A null or empty code returns "" before the switch, which would throw on null. Matching is
	 * case-sensitive, so "CU" gives cuAgreementUrl but "cu" gives "". The two methods below follow
	 * the same pattern.
	 */
	public static String getAgreementUrl(String carrierName) {
		if (ObjectUtils.isEmpty(carrierName)) {
			return "";
		}
		switch (carrierName) {
			case CarrierAgreements.carrierMobile:
				return cmAgreementUrl;
			case CarrierAgreements.carrierUnicom:
				return cuAgreementUrl;
			case CarrierAgreements.carrierTelecom:
				return ctAgreementUrl;
		}
		return "";
	}

	public static String getAgreementName(String carrierName) {
		if (ObjectUtils.isEmpty(carrierName)) {
			return "";
		}
		switch (carrierName) {
			case CarrierAgreements.carrierMobile:
				return "中国移动认证服务条款";
			case CarrierAgreements.carrierUnicom:
				return "联通统一认证服务条款";
			case CarrierAgreements.carrierTelecom:
				return "天翼账号服务与隐私协议";
		}
		return "";
	}

	public static String getCarrierName(String carrierName) {
		if (ObjectUtils.isEmpty(carrierName)) {
			return "";
		}
		switch (carrierName) {
			case CarrierAgreements.carrierMobile:
				return "中国移动认证";
			case CarrierAgreements.carrierUnicom:
				return "中国联通认证";
			case CarrierAgreements.carrierTelecom:
				return "中国电信认证";
		}
		return "";
	}
}
