/*
 * Reads notices from the remote NoticeSearch operation for a user, category and time range,
 * limited by a page size. GetResult builds the named string parameters, GetData returns the JSON
 * reply, and Gson maps it onto WebBeanNoticeSearch. Its data entries carry each notice's time,
 * title, image URL and link.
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
 * @Description: 公告查询
 *
 */
public class WebServiceNoticeSearch extends WebServiceBase {

	/**
	 * No PageIndex is sent, so this request cannot name a page; WebServiceNoticeSearchByTime sends
	 * the same fields plus a PageIndex. A null reply string gives a null bean.
	 */
	public WebBeanNoticeSearch GetResult(String UserId, String Category, String StartTime, String EndTime, String PageSize, String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("Category", Category));
		params.add(new WebParam("StartTime", StartTime));
		params.add(new WebParam("EndTime", EndTime));
		params.add(new WebParam("PageSize", PageSize));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("NoticeSearch", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanNoticeSearch>() {
		}.getType());
	}

	public class WebBeanNoticeSearch extends WebBeanBase {

		private List<data> data;

		public List<data> getData() {
			return data;
		}

		public void setData(List<data> data) {
			this.data = data;
		}

		public class data {

			private String Time;
			private String ImgUrl;
			private String Title;
			private String Link;

			public String getTime() {
				return Time;
			}

			public void setTime(String time) {
				Time = time;
			}

			public String getImgUrl() {
				return ImgUrl;
			}

			public void setImgUrl(String imgUrl) {
				ImgUrl = imgUrl;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String title) {
				Title = title;
			}

			public String getLink() {
				return Link;
			}

			public void setLink(String link) {
				Link = link;
			}
		}
	}
}
