/*
 * Part of the service stand-in (see WebServiceStub): its notice methods. Notices (table "notices",
 * keys NoticeId, Category, Title, Content, Link, ImgUrl, UserIdForm, SendTime, Status, SendTo,
 * SendCompany, SendUserId) are the app's lists, reports and web pages; a notice with a SendUserId
 * is listed only for that user. Table "homeConfig" holds the home rows' images (ImgUrl).
 */
package webstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class NoticeMethods {

	/** Keys an update may change, as WebServiceNoticeUpdate sends them. */
	private static final String[] UPDATE_KEYS = { "Category", "Title", "Content", "Link", "UserIdForm", "Status" };

	static void register(WebServiceStub stub) {
		stub.add("NoticeSearch", p -> search(stub, p));
		stub.add("NoticeSearchByTime", p -> search(stub, p));
		stub.add("NoticeAdd", p -> {
			JsonObject notice = new JsonObject();
			notice.addProperty("NoticeId", stub.nextId("notices", "NoticeId"));
			notice.addProperty("Category", WebServiceStub.required(p, "Category", "公告类别"));
			notice.addProperty("Title", WebServiceStub.required(p, "Title", "公告标题"));
			for (String key : new String[] { "Content", "Link", "UserIdForm", "Status", "SendTo", "SendCompany",
					"SendUserId" }) {
				notice.addProperty(key, p.getOrDefault(key, "").trim());
			}
			notice.addProperty("ImgUrl", "");
			notice.addProperty("SendTime", time(p.get("SendTime")));
			stub.table("notices").add(notice);
			return new JsonObject();
		});
		stub.add("NoticeUpdate", p -> {
			String id = WebServiceStub.required(p, "NoticeId", "公告编号");
			JsonObject notice = stub.find("notices", "NoticeId", id);
			if (notice == null) {
				throw new WebServiceStub.Refusal("公告不存在");
			}
			for (String key : UPDATE_KEYS) {
				String value = p.get(key);
				if (value != null && !value.trim().isEmpty()) {
					notice.addProperty(key, value.trim());
				}
			}
			String sendTime = p.get("SendTime");
			if (sendTime != null && !sendTime.trim().isEmpty()) {
				notice.addProperty("SendTime", time(sendTime));
			}
			return new JsonObject();
		});
		stub.add("ConfigHome", p -> {
			JsonArray rows = new JsonArray();
			for (JsonObject row : stub.rows("homeConfig")) {
				JsonObject shown = new JsonObject();
				shown.addProperty("ImgUrl", WebServiceStub.str(row, "ImgUrl"));
				rows.add(shown);
			}
			return rows;
		});
	}

	/**
	 * The notices of the Category param whose time lies in [StartTime, EndTime] (an empty end is
	 * open), public ones and those sent to the UserId param, newest first, one page of them.
	 */
	private static JsonArray search(WebServiceStub stub, Map<String, String> p) {
		String category = p.getOrDefault("Category", "");
		String userId = p.getOrDefault("UserId", "").trim();
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject notice : stub.rows("notices")) {
			String sentTo = WebServiceStub.str(notice, "SendUserId");
			if ((category.isEmpty() || WebServiceStub.str(notice, "Category").equals(category))
					&& (sentTo.isEmpty() || sentTo.equals(userId))
					&& WebServiceStub.inWindow(WebServiceStub.str(notice, "SendTime"), p.get("StartTime"), p.get("EndTime"))) {
				found.add(notice);
			}
		}
		WebServiceStub.newestFirst(found, "SendTime");
		List<JsonObject> shown = new ArrayList<>();
		for (JsonObject notice : found) {
			JsonObject row = new JsonObject();
			row.addProperty("Time", WebServiceStub.str(notice, "SendTime"));
			row.addProperty("ImgUrl", WebServiceStub.str(notice, "ImgUrl"));
			row.addProperty("Title", WebServiceStub.str(notice, "Title"));
			row.addProperty("Link", WebServiceStub.str(notice, "Link"));
			shown.add(row);
		}
		return WebServiceStub.page(shown, p.get("PageIndex"), p.get("PageSize"), 20);
	}

	/** A sent time as "yyyy-MM-dd HH:mm:ss" (the form util.TimeAddUtil reads), now when empty. */
	private static String time(String text) {
		if (text == null || text.trim().isEmpty()) {
			return WebServiceStub.now();
		}
		return WebServiceStub.format("yyyy-MM-dd HH:mm:ss").format(WebServiceStub.parseTime(text));
	}
}
