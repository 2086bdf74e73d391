/*
 * Normalizes a price field after every edit: a leading "." gets a "0" in front of it, and anything
 * past two decimals is cut off.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ats.app.ATSBuyFish;

/**
 * 招标价输入：以"."开头时补"0"，最多保留两位小数
 */
public final class BuyFishPriceWatcher implements TextWatcher {
	final ATSBuyFish buyFish;

	public BuyFishPriceWatcher(ATSBuyFish buyFish) {
		this.buyFish = buyFish;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		if (text.startsWith(".")) {
			// The insert fires afterTextChanged again, and that second pass applies the decimal
			// limit to the new text.
			s.insert(0, "0");
			return;
		}
		int dot = text.indexOf('.');
		// Example: "12.345" has its dot at 2 and length 6; 6 − 2 is more than 3, so index 5 onward
		// is deleted, leaving "12.34".
		if (dot >= 0 && text.length() - dot > 3) {
			s.delete(dot + 3, text.length());
		}
	}
}
