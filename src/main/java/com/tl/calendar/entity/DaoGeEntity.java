/*
 * Holds a record number and two text strings, plus a list of DaoGeBean entries that each carry
 * their own pair of text strings.
 */
package com.tl.calendar.entity;

import java.util.ArrayList;
import java.util.List;

public class DaoGeEntity {
	private String Rec_No;
	private String CH;
	private String ZW;
	public String getRec_No() {
		return Rec_No;
	}
	public void setRec_No(String rec_No) {
		Rec_No = rec_No;
	}
	public String getCH() {
		return CH;
	}
	public void setCH(String cH) {
		CH = cH;
	}
	public String getZW() {
		return ZW;
	}
	public void setZW(String zW) {
		ZW = zW;
	}
	/**
	 * Starts as an empty list, so getData is not null before setData runs. setData stores the
	 * given reference as it is, including null.
	 */
	List<DaoGeBean> data=new ArrayList<DaoGeEntity.DaoGeBean>();
	public List<DaoGeBean> getData() {
		return data;
	}
	public void setData(List<DaoGeBean> data) {
		this.data = data;
	}
	/**
	 * Static, so entries can be created without an outer DaoGeEntity.
	 */
	public static class DaoGeBean {
		private String text_CH;
		private String text_ZW;
		public String getText_CH() {
			return text_CH;
		}
		public void setText_CH(String text_CH) {
			this.text_CH = text_CH;
		}
		public String getText_ZW() {
			return text_ZW;
		}
		public void setText_ZW(String text_ZW) {
			this.text_ZW = text_ZW;
		}
	}

}
