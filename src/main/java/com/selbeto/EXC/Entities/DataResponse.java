/*
 * Wraps a list of ExchangerData entries together with a Ref string. The fields are public, so
 * callers can read or set them directly as well as through the accessors.
 */
package com.selbeto.EXC.Entities;

import java.util.List;

public class DataResponse {

	public List<ExchangerData> DataList;

	public String Ref;

	public List<ExchangerData> getDataList() {
		return DataList;
	}

	public String getRef() {
		return Ref;
	}

	public void setDataList(
			List<ExchangerData> DataList) {
		this.DataList = DataList;
	}

	public void setRef(String Ref) {
		this.Ref = Ref;
	}

	@Override
	public String toString() {
		// Names the first element of DataList, when there is one.
		if (DataList == null || DataList.isEmpty()) return "Response{" + "Ref=" + Ref;
		return "Response{" + "Ref=" + Ref + ", Name " + DataList.get(0).getName() + " ,ID " + DataList.get(0).getId();
	}
}
