/*
 * Holds the raw s03 and s901 status strings; setS03 also runs s03 through
 * HardwareSocketStatus.parseS03 and caches the result in the public mChakongCurrentPower.
 */
package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;

public class AppDatas implements Serializable {
	String s03;
	String s901;

    public int mChakongCurrentPower;
	
	public String getS03() {
		return s03;
	}
	
	public void setS03(String s03) {
		this.s03 = s03;
        mChakongCurrentPower=HardwareSocketStatus.parseS03(s03);
	}

    public String getS901() {
        return s901;
    }

    public void setS901(String s901) {
        this.s901 = s901;
    }

    @Override
	public String toString() {
		return super.toString();
	}
}
