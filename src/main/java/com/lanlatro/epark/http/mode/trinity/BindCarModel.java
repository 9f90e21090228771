/*
 * List response of the user's bound cars with the current and maximum bind counts.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

public class BindCarModel extends ResBase {

	private int bindcount;
	public int getBindcount() {
		return bindcount;
	}

	public void setBindcount(int bindcount) {
		this.bindcount = bindcount;
	}

	public int getMaxcount() {
		return maxcount;
	}

	public void setMaxcount(int maxcount) {
		this.maxcount = maxcount;
	}

	/**已经拥有的车数量 maxcount != 0 && >= maxcount 时不能绑车
	 * @return   true 已经达到最大数量
	 */
	public boolean isOverBindPlates(){
		// A maxcount of 0 means no limit, so bindcount 3 with maxcount 0 is false while 3 with 3
		// is true.
		return maxcount != 0 && bindcount >= maxcount;
	}

	private int maxcount;
    private List<BindCarInfo> data;

	public List<BindCarInfo> getData() {
        return data;
    }

    public void setData(List<BindCarInfo> data) {
        this.data = data;
    }
}
