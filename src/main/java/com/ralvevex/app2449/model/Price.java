/*
 * Amount with a currency id and a free flag, read from JSON by Gson.
 */
package com.ralvevex.app2449.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Price implements Serializable {
	
	private static final long serialVersionUD = -1486100121952384711L;
	
	@SerializedName("value")
	private double mValue;
	@SerializedName("currencyId")
	private int mCurrencyId;
	@SerializedName("isFree")
	private boolean mIsFree;

	/**
	 * Copies each element through the copy constructor, so edits to the result leave the source
	 * untouched. A null list gives null, and an empty list gives an empty copy.
	 */
	public static List<Price> arrayCopy(List<Price> prices) {
		List<Price> copyList = null;
		if (prices != null) {
			copyList = new ArrayList<>();
			for (Price price : prices) {
				copyList.add(new Price(price));
			}
		}
		return copyList;
	}
	
	public Price() {}
	
	/**
	 * Leaves mIsFree false until setIsFree is called.
	 */
	public Price(double value, int currencyId) {
		mValue = value;
		mCurrencyId = currencyId;
	}
	
	public Price(Price copy) {
		this.mValue = copy.mValue;
		this.mCurrencyId = copy.mCurrencyId;
		this.mIsFree = copy.mIsFree;
	}
	
	public boolean isFree() {
		return mIsFree;
	}
	
	public void setIsFree(boolean isFree) {
		mIsFree = isFree;
	}
	
	public void setValue(double value) {
		mValue = value;
	}
	
	public double value() {
		return mValue;
	}
	
	public void setCurrencyId(int currencyId) {
		mCurrencyId = currencyId;
	}
	
	public int currencyId() {
		return mCurrencyId;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Price price = (Price)obj;
		// Compares all three fields exactly: 1.0 in currency 1 and 1.0 in currency 2 are unequal,
		// and so are a free 0.0 and a non-free 0.0.
		return mValue == price.mValue && mCurrencyId == price.mCurrencyId && mIsFree == price.mIsFree;
	}
	
	@Override
	public String toString() {
		return Price.class.getSimpleName() + ", value<" + mValue + ">, currencyId<" + mCurrencyId + ">";
	}
}
