/*
 * Plain data holder for an int id, an int icId, the strings bonusPointd and txtContent, and an
 * active flag. All of them are set by the constructor and can be changed through setters.
 */
package com.brivavex.batchuviet.data;

public class MoreItem {
	private int id;
	private int icId;
	private String bonusPointd;
	private String txtContent;
	private boolean isActive;
	

	/**
	 * super() only runs Object's constructor. The arguments are stored as given, so null strings
	 * are kept.
	 */
	public MoreItem(int id, int icId, String bonusPointd, String txtContent,
			boolean isActive) {
		super();
		this.id = id;
		this.icId = icId;
		this.bonusPointd = bonusPointd;
		this.txtContent = txtContent;
		this.isActive = isActive;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIcId() {
		return icId;
	}

	public void setIcId(int icId) {
		this.icId = icId;
	}

	public String getBonusPointd() {
		return bonusPointd;
	}

	public void setBonusPointd(String bonusPointd) {
		this.bonusPointd = bonusPointd;
	}

	public String getTxtContent() {
		return txtContent;
	}

	public void setTxtContent(String txtContent) {
		this.txtContent = txtContent;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	

}
