/*
 * The backend's pay calls, part of the stand-in for the app's backend: wapp.apply 4004 (a bill's Alipay order: the
 * client's order string and the address of a cashier page), 4007 (an ad watched to the end pays the bill: status 3,
 * payway A) and wapp.get_advertising (an ad with this card's counters, for the bill ad screens). The ads and their
 * watch and praise status (4006) are PointsCalls'. Billing stays unpaid: neither the order string nor the cashier
 * page pays a bill.
 */
package backend;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class PayCalls {
	static void register(final BackendServer s) {
		s.on("wapp.apply/4004", prm -> order(s, prm));
		s.on("wapp.get_advertising", prm -> {
			PointsCalls.Ad ad = PointsCalls.ad(prm.optString("adid"));
			if (ad == null) {
				return BackendServer.result(new JSONObject(), "MMM", "没有此广告").toString();
			}
			String cardno = prm.optString("cardno");
			synchronized (s.state) {
				String paybill = " ";
				for (BackendState.Bill b : s.state.bills) {
					if (b.cardno.equals(cardno) && "A".equals(b.payway) && ad.adid.equals("" + b.adid)) {
						paybill = b.billid;
					}
				}
				JSONObject o = new JSONObject().put("adid", Integer.parseInt(ad.adid)).put("adname", ad.adname)
						.put("adpic", ad.adpic).put("advideopic", ad.advideopic).put("advideo", ad.advideo)
						.put("visit_cnt", "" + ad.visit_cnt).put("over_cnt", "" + ad.over_cnt).put("praise_cnt", "" + ad.praise_cnt)
						.put("my_visit_cnt", ad.visited.contains(cardno) ? "1" : "0").put("my_over_cnt", ad.over.contains(cardno) ? "1" : "0")
						.put("my_praise_cnt", ad.praised.contains(cardno) ? "" + ad.praise_cnt : " ").put("my_paybillid", paybill)
						.put("present_value", "" + ad.present_value).put("present_desc", "看完广告送您本次车票")
						.put("prompt_msg", "请看完广告再领取车票").put("addesc", ad.addesc);
				return BackendServer.ok(o).toString();
			}
		});
		s.on("wapp.apply/4007", prm -> adTicket(s, prm));
	}

	/** 4007: an ad watched to the end pays this card's unpaid bill. */
	public static String adTicket(BackendServer s, JSONObject prm) throws Exception {
		PointsCalls.Ad ad = PointsCalls.ad(prm.optString("adid"));
		String cardno = prm.optString("cardno");
		synchronized (s.state) {
			BackendState.Bill bill = bill(s.state, prm.optString("billid"), cardno);
			if (bill == null || ad == null) {
				return BackendServer.result(new JSONObject(), "001", "账单或广告不存在").toString();
			}
			if (!"2".equals(bill.status)) {
				return BackendServer.result(new JSONObject(), "001", "此账单已支付").toString();
			}
			if (!ad.over.contains(cardno)) {
				return BackendServer.result(new JSONObject(), "001", "请先看完广告").toString();
			}
			bill.status = "3";
			bill.payway = "A";
			bill.value = 0;
			bill.adid = Integer.parseInt(ad.adid);
		}
		return BackendServer.ok(new JSONObject()).toString();
	}

	/** 4004: the order for an unpaid bill of this card, or the reason there is none. */
	public static String order(BackendServer s, JSONObject prm) throws Exception {
		BackendState.Bill bill;
		synchronized (s.state) {
			bill = bill(s.state, prm.optString("billid"), prm.optString("cardno"));
		}
		if (bill == null) {
			return BackendServer.result(new JSONObject(), "001", "账单不存在").toString();
		}
		if (!"2".equals(bill.status)) {
			return BackendServer.result(new JSONObject(), "001", "3".equals(bill.status) ? "此账单已支付" : "还未生成账单").toString();
		}
		String order = "partner=\"busapp\"&out_trade_no=\"" + bill.billid + "\"&subject=\"公交车费\"&body=\"" + bill.linename
				+ "\"&total_fee=\"" + bill.fee + "\"&payment_type=\"1\"";
		String page = "<html><head><meta charset=\"utf-8\"><title>支付宝收银台</title></head><body>"
				+ "<p>订单 " + bill.billid + "</p><p>" + bill.linename + " 车费 " + bill.fee + " 元</p>"
				+ "<p>此收银台为替代页面，不能付款，账单仍未支付。</p></body></html>";
		String wap = s.putFile("cashier-" + bill.billid + ".html", "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
		return BackendServer.ok(new JSONObject().put("alipay_param_wap", wap).put("alipay_param", order)).toString();
	}

	static BackendState.Bill bill(BackendState state, String billid, String cardno) {
		for (BackendState.Bill b : state.bills) {
			if (b.billid.equals(billid) && b.cardno.equals(cardno)) {
				return b;
			}
		}
		return null;
	}
}
