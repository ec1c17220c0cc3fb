/*
 * Sends a booking request for one expert at a given time to the "ExpertBooking" operation and
 * parses the reply into a WebBeanExpertBooking. Its data class declares no fields, so Gson builds
 * an empty object when the reply has "data" and drops any keys inside it; anything more the reply
 * reports must come through fields inherited from WebBeanBase.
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
 * @Description: 专家预约
 *
 */
public class WebServiceExpertBooking extends WebServiceBase {
	public WebBeanExpertBooking GetResult(String UserId, String ExpertId, String BookingTime, String Mark,
			String Sign) {
		List<WebParam> params = new ArrayList<WebServiceBase.WebParam>();
		params.add(new WebParam("UserId", UserId));
		params.add(new WebParam("ExpertId", ExpertId));
		params.add(new WebParam("BookingTime", BookingTime));
		// Sent under the key "Mark", while the search reply in ExpertBookedSearch returns the
		// value as BookingMark.
		params.add(new WebParam("Mark", Mark));
		params.add(new WebParam("Sign", Sign));
		String result = GetData("ExpertBooking", params);
		return new Gson().fromJson(result, new TypeToken<WebBeanExpertBooking>() {
		}.getType());
	}

	public class WebBeanExpertBooking extends WebBeanBase {

		private data data;

		public data getData() {
			return data;
		}

		public void setData(data data) {
			this.data = data;
		}

		public class data {

		}

	}
}
