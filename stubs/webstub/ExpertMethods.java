/*
 * Part of the service stand-in (see WebServiceStub): experts, their bookings, the messages of a
 * chat with one, and members' questions with the experts' answers.
 *
 * Messages pass between two party ids, UserIdFrom and UserIdTo, each a user's UserId or an
 * expert's ExpertId (the app sends the user's id and the expert's). The two share one space of
 * ids: the seeded experts are numbered from 1001 while users are numbered from 1.
 */
package webstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ExpertMethods {

	/** Rows of an expert page when PageSize is empty, as ExpertActivity sends it. */
	static final int EXPERT_PAGE_SIZE = 10;

	static void register(WebServiceStub stub) {
		stub.add("ExpertSearch", p -> {
			// An empty Category means every category but the customer service one.
			String category = p.getOrDefault("Category", "").trim();
			String key = p.getOrDefault("Name", "").trim();
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject expert : stub.rows("experts")) {
				String c = WebServiceStub.str(expert, "Category");
				if ((category.isEmpty() ? !"客服".equals(c) : category.equals(c))
						&& WebServiceStub.str(expert, "Name").contains(key)) {
					found.add(expert);
				}
			}
			return WebServiceStub.page(found, p.get("PageIndex"), p.get("PageSize"), EXPERT_PAGE_SIZE);
		});
		stub.add("ExpertBooking", p -> {
			JsonObject user = UserMethods.user(stub, p);
			JsonObject expert = expert(stub, p.getOrDefault("ExpertId", ""));
			String time = WebServiceStub.required(p, "BookingTime", "预约时间");
			WebServiceStub.parseTime(time);
			JsonObject booking = new JsonObject();
			booking.addProperty("ExpertBookingId", stub.nextId("expertBookings", "ExpertBookingId"));
			booking.addProperty("ExpertId", WebServiceStub.str(expert, "ExpertId"));
			booking.addProperty("UserId", WebServiceStub.str(user, "UserId"));
			booking.addProperty("BookingSaveTime", WebServiceStub.now());
			booking.addProperty("BookingTime", time);
			booking.addProperty("BookingMark", p.getOrDefault("Mark", ""));
			stub.table("expertBookings").add(booking);
			return new JsonObject();
		});
		stub.add("ExpertBookedSearch", p -> {
			JsonObject user = UserMethods.user(stub, p);
			JsonArray found = new JsonArray();
			for (JsonObject booking : stub.rows("expertBookings")) {
				if (WebServiceStub.str(booking, "UserId").equals(WebServiceStub.str(user, "UserId"))) {
					JsonObject expert = expert(stub, WebServiceStub.str(booking, "ExpertId"));
					JsonObject row = booking.deepCopy();
					row.addProperty("ExpertImgUrl", WebServiceStub.str(expert, "Imgurl"));
					for (String key : new String[] { "Name", "Sex", "Category", "GoodAt", "SaveTime" }) {
						row.addProperty("Expert" + key, WebServiceStub.str(expert, key));
					}
					row.addProperty("UserName", WebServiceStub.str(user, "UserName"));
					for (String key : new String[] { "Tel", "Mail", "NickName", "Company", "Status", "SaveTime",
							"Address", "Category", "Birthday" }) {
						row.addProperty("User" + key, WebServiceStub.str(user, key));
					}
					found.add(row);
				}
			}
			return found;
		});
		stub.add("MsgAdd", p -> {
			String from = p.getOrDefault("UserIdFrom", "");
			String to = p.getOrDefault("UserIdTo", "");
			party(stub, from);
			party(stub, to);
			WebServiceStub.required(p, "MsgText", "消息内容");
			JsonObject msg = new JsonObject();
			msg.addProperty("MsgId", stub.nextId("messages", "MsgId"));
			msg.addProperty("UserIdFrom", from);
			msg.addProperty("UserIdTo", to);
			msg.addProperty("MsgTime", WebServiceStub.now());
			msg.addProperty("MsgText", p.get("MsgText"));
			msg.addProperty("MsgStatus", "0");
			stub.table("messages").add(msg);
			return new JsonObject();
		});
		stub.add("MsgSearch", p -> {
			String a = WebServiceStub.required(p, "UserIdFrom", "发信人");
			String b = WebServiceStub.required(p, "UserIdTo", "收信人");
			JsonObject partyA = party(stub, a);
			JsonObject partyB = party(stub, b);
			// Stored in the order sent, so the oldest comes first.
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject msg : stub.rows("messages")) {
				String from = WebServiceStub.str(msg, "UserIdFrom");
				String to = WebServiceStub.str(msg, "UserIdTo");
				if (((from.equals(a) && to.equals(b)) || (from.equals(b) && to.equals(a)))
						&& WebServiceStub.inWindow(WebServiceStub.str(msg, "MsgTime"), p.get("StartTime"), p.get("EndTime"))) {
					JsonObject shown = msg.deepCopy();
					JsonObject sender = from.equals(a) ? partyA : partyB;
					JsonObject receiver = from.equals(a) ? partyB : partyA;
					shown.addProperty("UserNameFrom", name(sender));
					shown.addProperty("UserNameTo", name(receiver));
					shown.addProperty("ImgUrlFrom", WebServiceStub.str(sender, "Imgurl"));
					shown.addProperty("ImgUrlTo", WebServiceStub.str(receiver, "Imgurl"));
					found.add(shown);
				}
			}
			return WebServiceStub.page(found, p.get("PageIndex"), p.get("PageSize"), 20);
		});
		stub.add("QuestionAdd", p -> {
			JsonObject user = UserMethods.user(stub, p);
			String title = WebServiceStub.required(p, "Title", "标题");
			String content = WebServiceStub.required(p, "Content", "内容");
			JsonObject question = new JsonObject();
			question.addProperty("QuestionId", stub.nextId("questions", "QuestionId"));
			question.addProperty("UserId", WebServiceStub.str(user, "UserId"));
			question.addProperty("Category", p.getOrDefault("Category", ""));
			question.addProperty("Title", title);
			question.addProperty("Content", content);
			// The service's own time form, which the question screens cut: "2016-01-28T10:20:30.123".
			question.addProperty("QuestionTime",
					WebServiceStub.format("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()));
			stub.table("questions").add(question);
			return UserMethods.idOf(user);
		});
		stub.add("AnswerSearch", p -> {
			JsonObject user = UserMethods.user(stub, p);
			// A question is answered once it has an Expert; an unanswered one has no answer keys.
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject question : stub.rows("questions")) {
				if (WebServiceStub.str(question, "UserId").equals(WebServiceStub.str(user, "UserId"))
						&& WebServiceStub.matches(question, p, "Category")
						&& WebServiceStub.inWindow(WebServiceStub.str(question, "QuestionTime"), p.get("StartTime"),
								p.get("EndTime"))) {
					found.add(question);
				}
			}
			// Newest first; PageSize bounds how many come back.
			WebServiceStub.newestFirst(found, "QuestionTime");
			return WebServiceStub.page(found, "1", p.get("PageSize"), 20);
		});
	}

	private static JsonObject expert(WebServiceStub stub, String id) {
		JsonObject expert = stub.find("experts", "ExpertId", id);
		if (expert == null) {
			throw new WebServiceStub.Refusal("专家不存在");
		}
		return expert;
	}

	/** The user or the expert with this id; refused when there is neither. */
	private static JsonObject party(WebServiceStub stub, String id) {
		JsonObject party = stub.find("users", "UserId", id);
		if (party == null) {
			party = stub.find("experts", "ExpertId", id);
		}
		if (party == null) {
			throw new WebServiceStub.Refusal("用户不存在");
		}
		return party;
	}

	private static String name(JsonObject party) {
		return party.has("ExpertId") ? WebServiceStub.str(party, "Name") : WebServiceStub.str(party, "UserName");
	}
}
