/*
 * Fetches a user's booking records from the remote BookSearch operation, narrowed by order number,
 * category and time range, one page at a time. GetResult sends eight named string parameters,
 * GetData returns the JSON reply, and Gson maps it onto WebBeanBookSearch. Its data list carries
 * each booking's order, payment, contact and status fields.
 */
package GarteLin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvario.WebServiceBase.WebServiceBase;
import com.garvario.WebServiceBeanBase.WebBeanBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 预约记录查询
 *
 */
public class WebServiceBookSearch extends WebServiceBase {

	/**
	 * Each name is the key the remote side reads, and values go out as given. An empty string and
	 * a real filter both travel as plain strings. Gson yields null for a null reply string, so the
	 * caller must check the bean.
	 */
	public WebBeanBookSearch GetResult(String UserId, String OrderNo, String Category, String StartTime, String EndTime, String PageIndex, String PageSize, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("OrderNo", OrderNo));
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("StartTime", StartTime));
		params.add(new WebParam("EndTime", EndTime));
		params.add(new WebParam("PageIndex", PageIndex));
		params.add(new WebParam("PageSize", PageSize));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("BookSearch", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanBookSearch>() {
		}.getType());
	}

	public class WebBeanBookSearch extends WebBeanBase {

		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		/**
		 * Every field is the string received, including Price, Date and the status fields, so any
		 * comparison or arithmetic needs its own parsing. Gson matches fields by exact name: the
		 * reply must use keys such as PayStatus and FinishMark with these capitals, and a missing
		 * key leaves its field null.
		 */
		public class data {

			private String Status;
			private String AddTime;
			private String Price;
			private String ItemName;
			private String OrderNo;
			private String PayStatus;
			private String Payway;
			private String Name;
			private String Date;
			private String Tel;
			private String Hospital;
			private String Content;
			private String FinishMark;

			public String getStatus() {
				return Status;
			}

			public void setStatus(String status) {
				Status = status;
			}

			public String getAddTime() {
				return AddTime;
			}

			public void setAddTime(String addTime) {
				AddTime = addTime;
			}

			public String getPrice() {
				return Price;
			}

			public void setPrice(String price) {
				Price = price;
			}

			public String getItemName() {
				return ItemName;
			}

			public void setItemName(String itemName) {
				ItemName = itemName;
			}

			public String getOrderNo() {
				return OrderNo;
			}

			public void setOrderNo(String orderNo) {
				OrderNo = orderNo;
			}

			public String getPayStatus() {
				return PayStatus;
			}

			public void setPayStatus(String payStatus) {
				PayStatus = payStatus;
			}

			public String getPayway() {
				return Payway;
			}

			public void setPayway(String payway) {
				Payway = payway;
			}

			public String getName() {
				return Name;
			}

			public void setName(String name) {
				Name = name;
			}

			public String getDate() {
				return Date;
			}

			public void setDate(String date) {
				Date = date;
			}

			public String getTel() {
				return Tel;
			}

			public void setTel(String tel) {
				Tel = tel;
			}

			public String getHospital() {
				return Hospital;
			}

			public void setHospital(String hospital) {
				Hospital = hospital;
			}

			public String getContent() {
				return Content;
			}

			public void setContent(String content) {
				Content = content;
			}

			public String getFinishMark() {
				return FinishMark;
			}

			public void setFinishMark(String finishMark) {
				FinishMark = finishMark;
			}
		}
	}
}
