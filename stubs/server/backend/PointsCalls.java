/*
 * The backend's points, ride-bill and ad calls, part of the stand-in for the app's backend: my score, the gifts and
 * their exchange (4008), the exchange records and monthly totals, the ride bills (kept in the shared state with the
 * card and pay calls), the "爱看" ad catalogue and an ad's watch/praise status (4006, also sent for the bill ad).
 * The seed belongs to the card stand-in's card: a score, three gifts, exchanges this month and two months ago, a
 * dozen paid ride bills and six ads whose pictures and short video are served under /files/.
 * A card the backend does not know (no login, not seeded) is refused.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointsCalls {
	/** The card the seed belongs to: the card stand-in's. */
	public static final String CARD = casim.CaSimCard.DEFAULT_ID;
	public static final String SCORE_RULE = "乘车每付1元车费得1积分；看完一则爱看广告得该广告的积分；积分可兑换手机流量。";

	public static class Gift {
		public final String giftcode;
		public final int value;
		public final int score;

		Gift(String giftcode, int value, int score) {
			this.giftcode = giftcode;
			this.value = value;
			this.score = score;
		}
	}

	/** An exchange: exctime is yyyyMMdd HHmmss. */
	public static class Exchange {
		final String cardno;
		final String exctime;
		final int value;

		public Exchange(String cardno, String exctime, int value) {
			this.cardno = cardno;
			this.exctime = exctime;
			this.value = value;
		}
	}

	/** An ad with its counters; the sets hold the card numbers that started, watched to the end and praised it. */
	public static class Ad {
		public String adid, adname, addesc, adpic, advideopic, advideo;
		public int present_value, praise_cnt, visit_cnt, over_cnt;
		public final Set<String> visited = new HashSet<String>();
		public final Set<String> over = new HashSet<String>();
		public final Set<String> praised = new HashSet<String>();
	}

	public static final List<Gift> gifts = Collections.synchronizedList(new ArrayList<Gift>());
	public static final List<Exchange> exchanges = Collections.synchronizedList(new ArrayList<Exchange>());
	public static final List<Ad> ads = Collections.synchronizedList(new ArrayList<Ad>());

	static void register(final BackendServer s) {
		final String video = s.putFile("ad.mp4", "video/mp4", mp4());
		final String[] pics = new String[6];
		int[] colours = { 0xE53935, 0x43A047, 0x1E88E5, 0xFDD835, 0x8E24AA, 0x00ACC1 };
		for (int i = 0; i < pics.length; i++) {
			pics[i] = s.putFile("ad" + (i + 1) + ".png", "image/png", png(colours[i]));
		}
		s.onReset(() -> seed(s.state, pics, video));
		on(s, "wapp.get_my_score", prm -> {
			String cardno = prm.optString("cardno");
			int total = 0, month = 0;
			String thisMonth = now("yyyyMM");
			synchronized (exchanges) {
				for (Exchange e : exchanges) {
					if (e.cardno.equals(cardno)) {
						total += e.value;
						month += e.exctime.startsWith(thisMonth) ? e.value : 0;
					}
				}
			}
			JSONObject reply = new JSONObject().put("total_score", String.valueOf(s.state.account(cardno).score));
			reply.put("total_vol", String.valueOf(total)).put("month_vol", String.valueOf(month));
			return BackendServer.ok(reply.put("score_rule", SCORE_RULE)).toString();
		});
		on(s, "wapp.query_gift_list", prm -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			synchronized (gifts) {
				for (Gift g : gifts) {
					rows.add(new JSONObject().put("giftcode", g.giftcode).put("value", String.valueOf(g.value))
							.put("score", String.valueOf(g.score)));
				}
			}
			return list(rows, 0, rows.size());
		});
		on(s, "wapp.apply/4008", prm -> {
			Gift gift = null;
			synchronized (gifts) {
				for (Gift g : gifts) {
					gift = g.giftcode.equals(prm.optString("giftcode")) ? g : gift;
				}
			}
			if (gift == null) {
				return BackendServer.result(new JSONObject(), "E01", "没有这个礼品").toString();
			}
			synchronized (s.state) {
				BackendState.Account account = s.state.account(prm.optString("cardno"));
				if (account.score < gift.score) {
					return BackendServer.result(new JSONObject(), "E02", "积分不足").toString();
				}
				account.score -= gift.score;
			}
			exchanges.add(new Exchange(prm.optString("cardno"), now("yyyyMMdd HHmmss"), gift.value));
			return BackendServer.ok(new JSONObject()).toString();
		});
		on(s, "wapp.query_exc_rec", prm -> {
			String from = prm.optString("s_opdate"), to = prm.optString("e_opdate");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			synchronized (exchanges) {
				for (Exchange e : exchanges) {
					String day = e.exctime.substring(0, 8);
					if (e.cardno.equals(prm.optString("cardno")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
						rows.add(new JSONObject().put("exctime", e.exctime).put("value", String.valueOf(e.value)));
					}
				}
			}
			rows.sort((a, b) -> b.optString("exctime").compareTo(a.optString("exctime")));
			return list(rows, prm.optInt("strartline"), prm.optInt("countline", 20));
		});
		on(s, "wapp.query_exc_sum", prm -> {
			String from = prm.optString("s_month"), to = prm.optString("e_month");
			Map<String, Integer> months = new TreeMap<String, Integer>(Collections.reverseOrder());
			synchronized (exchanges) {
				for (Exchange e : exchanges) {
					String month = e.exctime.substring(0, 6);
					if (e.cardno.equals(prm.optString("cardno")) && month.compareTo(from) >= 0 && month.compareTo(to) <= 0) {
						months.merge(month, e.value, Integer::sum);
					}
				}
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (Map.Entry<String, Integer> m : months.entrySet()) {
				rows.add(new JSONObject().put("month", m.getKey()).put("exc_value", String.valueOf(m.getValue())));
			}
			return list(rows, prm.optInt("strartline"), prm.optInt("countline", 20));
		});
		on(s, "wapp.query_bill_rec", prm -> {
			String from = prm.optString("s_opdate"), to = prm.optString("e_opdate");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			synchronized (s.state) {
				List<BackendState.Bill> bills = new ArrayList<BackendState.Bill>(s.state.bills);
				bills.sort((a, b) -> b.ridetime.compareTo(a.ridetime));
				for (BackendState.Bill b : bills) {
					String day = b.ridetime.substring(0, 8);
					if (b.cardno.equals(prm.optString("cardno")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
						rows.add(bill(b, rows.size() + 1));
					}
				}
			}
			return list(rows, prm.optInt("strartline"), prm.optInt("countline", 10));
		});
		on(s, "wapp.query_advertising", prm -> {
			String cardno = prm.optString("cardno");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			synchronized (ads) {
				for (Ad ad : ads) {
					JSONObject row = new JSONObject().put("adid", ad.adid).put("adname", ad.adname).put("addesc", ad.addesc);
					row.put("adpic", ad.adpic).put("advideopic", ad.advideopic).put("advideo", ad.advideo);
					row.put("praise_cnt", String.valueOf(ad.praise_cnt)).put("present_value", String.valueOf(ad.present_value));
					rows.add(row.put("my_over_cnt", ad.over.contains(cardno) ? "1" : "0"));
				}
			}
			return list(rows, prm.optInt("strartline"), prm.optInt("countline", 5));
		});
		// Sent by the ad detail (adid as text) and by the bill ad (adid as a number): 0 started, 1 watched to
		// the end, 2 praised.
		on(s, "wapp.apply/4006", prm -> {
			Ad ad = ad(prm.optString("adid"));
			String cardno = prm.optString("cardno");
			if (ad == null) {
				return BackendServer.result(new JSONObject(), "E03", "没有这个广告").toString();
			}
			synchronized (s.state) {
				switch (prm.optString("status")) {
				case "0":
					ad.visit_cnt++;
					ad.visited.add(cardno);
					return BackendServer.ok(new JSONObject().put("value", String.valueOf(ad.visit_cnt))).toString();
				case "1":
					// The points come once per card; a repeat answers 0.
					int value = 0;
					if (ad.over.add(cardno)) {
						ad.over_cnt++;
						value = ad.present_value;
						s.state.account(cardno).score += value;
					}
					return BackendServer.ok(new JSONObject().put("value", String.valueOf(value))).toString();
				case "2":
					if (!ad.praised.add(cardno)) {
						return BackendServer.result(new JSONObject(), "E04", "您已对此广告点赞").toString();
					}
					ad.praise_cnt++;
					return BackendServer.ok(new JSONObject().put("value", String.valueOf(ad.praise_cnt))).toString();
				default:
					return BackendServer.result(new JSONObject(), "E05", "状态错误").toString();
				}
			}
		});
	}

	/** Registers a call that answers only a card the backend knows (one that logged in, or the seeded card). */
	private static void on(final BackendServer s, String cmd, final BackendServer.Call call) {
		s.on(cmd, prm -> {
			synchronized (s.state) {
				if (!s.state.accounts.containsKey(prm.optString("cardno"))) {
					return BackendServer.result(new JSONObject(), "E00", "请先登录").toString();
				}
			}
			return call.answer(prm);
		});
	}

	/** The ad with this id, or null. */
	public static Ad ad(String adid) {
		synchronized (ads) {
			for (Ad ad : ads) {
				if (ad.adid.equals(adid)) {
					return ad;
				}
			}
		}
		return null;
	}

	private static void seed(BackendState state, String[] pics, String video) {
		state.account(CARD).score = 300;
		gifts.clear();
		gifts.add(new Gift("G010", 10, 100));
		gifts.add(new Gift("G030", 30, 250));
		gifts.add(new Gift("G100", 100, 800));
		exchanges.clear();
		Calendar c = Calendar.getInstance();
		exchanges.add(new Exchange(CARD, now("yyyyMM") + "01 093000", 10));
		exchanges.add(new Exchange(CARD, now("yyyyMM") + "01 181500", 30));
		c.add(Calendar.MONTH, -2);
		exchanges.add(new Exchange(CARD, new SimpleDateFormat("yyyyMM").format(c.getTime()) + "15 120000", 30));
		ads.clear();
		String[] names = { "城市公园", "地铁新线", "夏日饮品", "电影首映", "图书节", "健康跑" };
		for (int i = 0; i < names.length; i++) {
			Ad ad = new Ad();
			ad.adid = String.valueOf(i + 1);
			ad.adname = names[i];
			ad.addesc = names[i] + "：看完视频得" + (10 * (i + 1)) + "积分";
			ad.adpic = pics[i];
			ad.advideopic = pics[i];
			ad.advideo = video;
			ad.present_value = 10 * (i + 1);
			ad.praise_cnt = 3 * i;
			ads.add(ad);
		}
		// A dozen paid rides, one a day back from yesterday; the fourth was paid by watching an ad.
		c = Calendar.getInstance();
		String[] lines = { "12路", "B2路", "36路", "181路" };
		synchronized (state) {
			for (int i = 0; i < 12; i++) {
				c.add(Calendar.DAY_OF_MONTH, -1);
				BackendState.Bill b = new BackendState.Bill();
				b.billid = CARD + String.format("%010d", 900 + i);
				b.cardno = CARD;
				b.linename = lines[i % lines.length];
				b.fee = i % 2 == 0 ? "2.00" : "1.60";
				b.ridetime = new SimpleDateFormat("yyyyMMdd").format(c.getTime()) + " 08" + String.format("%02d", i) + "00";
				b.status = "3";
				b.payway = i == 3 ? "A" : "P";
				b.value = i == 3 ? 0 : 2;
				b.userresp = "00000000000000000000000000000000";
				state.bills.add(b);
			}
		}
	}

	private static JSONObject bill(BackendState.Bill b, int seqno) throws Exception {
		JSONObject r = new JSONObject().put("appid", "1").put("cardno", b.cardno).put("seqno", String.valueOf(seqno));
		r.put("reqcode", "4002").put("ridetime", b.ridetime).put("billid", b.billid).put("linename", b.linename);
		r.put("lineid", b.linename.replaceAll("\\D", "")).put("value", String.valueOf(b.value)).put("rate", b.linename);
		return r.put("fee", b.fee).put("payway", b.payway).put("posid", "POS" + b.billid.substring(b.billid.length() - 4))
				.put("status", b.status);
	}

	/** The rows [start, start+count) under qryrecord with the total as countline, or "MMM" when there are none. */
	private static String list(List<JSONObject> rows, int start, int count) throws Exception {
		if (rows.isEmpty()) {
			return BackendServer.result(new JSONObject(), "MMM", "没有数据").toString();
		}
		JSONArray page = new JSONArray();
		for (int i = start; i < Math.min(rows.size(), start + count); i++) {
			page.put(new JSONObject().put("record", rows.get(i)));
		}
		JSONObject qry = new JSONObject().put("countline", String.valueOf(rows.size())).put("qryresult", page);
		return BackendServer.ok(new JSONObject().put("qryrecord", qry)).toString();
	}

	private static String now(String format) {
		return new SimpleDateFormat(format).format(new java.util.Date());
	}

	/** A 16x16 square of one colour. */
	private static byte[] png(int rgb) {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 256; i++) {
			image.setRGB(i % 16, i / 16, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** A 3-second MP4 file: the ftyp and moov boxes (a movie header with no tracks) and an empty mdat. */
	private static byte[] mp4() {
		ByteBuffer b = ByteBuffer.allocate(144);
		b.putInt(20).put("ftypisom".getBytes()).putInt(0x200).put("isom".getBytes());
		b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0);
		b.putInt(1000).putInt(3000).putInt(0x10000).putShort((short) 0x100).position(b.position() + 10);
		for (int m : new int[] { 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000 }) {
			b.putInt(m);
		}
		b.position(b.position() + 24);
		return b.putInt(2).putInt(8).put("mdat".getBytes()).array();
	}
}
