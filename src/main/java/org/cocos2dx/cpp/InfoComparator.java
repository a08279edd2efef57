/*
 * Orders AdInfo entries by ascending file size, parsing each getFilesize string as a float, so a
 * non-numeric size throws NumberFormatException.
 */
package org.cocos2dx.cpp;

import cn.waps.AdInfo;

import java.util.Comparator;

public class InfoComparator implements Comparator<AdInfo> {
	@Override
	public int compare(AdInfo lhs, AdInfo rhs) {
		float lhssize=Float.parseFloat(lhs.getFilesize());
		float rhssize=Float.parseFloat(rhs.getFilesize());
        float diff = lhssize - rhssize;
        if (diff > 0) {
        return 1;
        } else if (diff < 0) {
           return -1;
        } else {
       return 0;
        }
	}
}
