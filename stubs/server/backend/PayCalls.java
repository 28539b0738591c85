/*
 * The backend's pay calls, part of the stand-in for the app's backend: wapp.apply 4004 (the Alipay order for a bill),
 * 4006 (an ad's watch start "0", watched to the end "1", praise "2"; per card, so repeats change nothing), 4007 (a
 * watched ad pays the bill: status 3, payway A) and wapp.get_advertising (the bill ad). Billing stays unpaid: 4004
 * hands out an order string and a cashier page, and nothing here pays a bill through them. The ad's picture and
 * video are made here (a PNG and a two-second H.263 3GP) and served with putFile.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONObject;

public class PayCalls {
	/** An ad that can pay a ride. */
	public static class Ad {
		public int adid;
		public String adname, addesc, adpic, advideo, presentValue;
		public int visits, overs, praises;
		/** Per card: visits, watched to the end (0/1), praised (0/1). */
		final Map<String, int[]> cards = new ConcurrentHashMap<String, int[]>();
		final Map<String, String> paybill = new ConcurrentHashMap<String, String>();

		int[] card(String cardno) {
			return cards.computeIfAbsent(cardno, k -> new int[3]);
		}
	}

	/** The ad offered with bills. */
	public static final int BILL_AD = 901;
	public static final Map<Integer, Ad> ads = new ConcurrentHashMap<Integer, Ad>();

	static void register(final BackendServer s) {
		final String pic = s.putFile("billad.png", "image/png", picture());
		final String video = s.putFile("billad.3gp", "video/3gpp", video());
		s.onReset(() -> {
			ads.clear();
			Ad ad = new Ad();
			ad.adid = BILL_AD;
			ad.adname = "乘车礼包";
			ad.addesc = "看完这段广告，本次车费由广告主为您支付。";
			ad.adpic = pic;
			ad.advideo = video;
			ad.presentValue = "5";
			ads.put(ad.adid, ad);
		});
		s.on("wapp.get_advertising", prm -> {
			Ad ad = ads.get(prm.optInt("adid"));
			if (ad == null) {
				return BackendServer.result(new JSONObject(), "MMM", "没有此广告").toString();
			}
			synchronized (ad) {
				int[] my = ad.card(prm.optString("cardno"));
				JSONObject o = new JSONObject().put("adid", ad.adid).put("adname", ad.adname).put("adpic", ad.adpic)
						.put("advideopic", ad.adpic).put("advideo", ad.advideo).put("visit_cnt", "" + ad.visits)
						.put("over_cnt", "" + ad.overs).put("praise_cnt", "" + ad.praises).put("my_visit_cnt", "" + my[0])
						.put("my_over_cnt", "" + my[1]).put("my_praise_cnt", my[2] == 0 ? " " : "" + ad.praises)
						.put("my_paybillid", ad.paybill.getOrDefault(prm.optString("cardno"), " "))
						.put("present_value", ad.presentValue).put("present_desc", "看完广告送您一张车票")
						.put("prompt_msg", "请看完广告再领取车票").put("addesc", ad.addesc);
				return BackendServer.ok(o).toString();
			}
		});
		s.on("wapp.apply/4006", prm -> {
			Ad ad = ads.get(prm.optInt("adid"));
			if (ad == null) {
				return BackendServer.result(new JSONObject(), "MMM", "没有此广告").toString();
			}
			String cardno = prm.optString("cardno");
			int value = 0;
			synchronized (ad) {
				int[] my = ad.card(cardno);
				switch (prm.optString("status")) {
				case "0":
					my[0]++;
					ad.visits++;
					break;
				case "1":
					if (my[1] == 0) {
						my[1] = 1;
						ad.overs++;
						value = Integer.parseInt(ad.presentValue);
						s.state.account(cardno).score += value;
					}
					break;
				case "2":
					if (my[2] == 0) {
						my[2] = 1;
						ad.praises++;
					}
					value = ad.praises;
					break;
				default:
					return BackendServer.result(new JSONObject(), "001", "状态错误").toString();
				}
			}
			return BackendServer.ok(new JSONObject().put("value", "" + value)).toString();
		});
		s.on("wapp.apply/4007", prm -> {
			Ad ad = ads.get(prm.optInt("adid"));
			String cardno = prm.optString("cardno");
			synchronized (s.state) {
				BackendState.Bill bill = bill(s.state, prm.optString("billid"), cardno);
				if (bill == null || ad == null) {
					return BackendServer.result(new JSONObject(), "001", "账单或广告不存在").toString();
				}
				if (!"2".equals(bill.status)) {
					return BackendServer.result(new JSONObject(), "001", "此账单已支付").toString();
				}
				if (ad.card(cardno)[1] == 0) {
					return BackendServer.result(new JSONObject(), "001", "请先看完广告").toString();
				}
				bill.status = "3";
				bill.payway = "A";
				bill.value = 0;
				ad.paybill.put(cardno, bill.billid);
			}
			return BackendServer.ok(new JSONObject()).toString();
		});
		s.on("wapp.apply/4004", prm -> {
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
		});
	}

	static BackendState.Bill bill(BackendState state, String billid, String cardno) {
		for (BackendState.Bill b : state.bills) {
			if (b.billid.equals(billid) && b.cardno.equals(cardno)) {
				return b;
			}
		}
		return null;
	}

	/** The ad's picture: a 160x90 PNG, orange with a white band. */
	public static byte[] picture() {
		BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 90; y++) {
			for (int x = 0; x < 160; x++) {
				img.setRGB(x, y, y / 30 == 1 ? 0xFFFFFF : 0xFF8C00);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/**
	 * The ad's video: a 3GP file holding two one-second H.263 frames of 128x96 grey, each an intra picture whose
	 * 48 macroblocks carry only their DC value.
	 */
	public static byte[] video() {
		byte[][] frames = { frame(0), frame(30) };
		byte[] ftyp = box("ftyp", "3gp4".getBytes(), ints(0x200), "isom3gp4".getBytes());
		byte[] mdat = box("mdat", frames[0], frames[1]);
		byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
		byte[] mvhd = full("mvhd", 0, ints(0, 0, 1000, 2000, 0x10000), shorts(0x100, 0), ints(0, 0), matrix, ints(0, 0, 0, 0, 0, 0, 2));
		byte[] tkhd = full("tkhd", 3, ints(0, 0, 1, 0, 2000, 0, 0), shorts(0, 0, 0, 0), matrix, ints(128 << 16, 96 << 16));
		byte[] mdhd = full("mdhd", 0, ints(0, 0, 1000, 2000), shorts(0x55C4, 0));
		byte[] hdlr = full("hdlr", 0, ints(0), "vide".getBytes(), ints(0, 0, 0), "VideoHandler\0".getBytes());
		byte[] d263 = box("d263", "none".getBytes(), new byte[] { 0, 10, 0 });
		byte[] s263 = box("s263", new byte[6], shorts(1, 0, 0), ints(0, 0, 0), shorts(128, 96), ints(0x480000, 0x480000, 0),
				shorts(1), new byte[32], shorts(24, -1), d263);
		byte[] stbl = box("stbl", full("stsd", 0, ints(1), s263), full("stts", 0, ints(1, 2, 1000)), full("stsc", 0, ints(1, 1, 2, 1)),
				full("stsz", 0, ints(0, 2, frames[0].length, frames[1].length)), full("stco", 0, ints(1, ftyp.length + 8)));
		byte[] minf = box("minf", full("vmhd", 1, shorts(0, 0, 0, 0)), box("dinf", full("dref", 0, ints(1), full("url ", 1))), stbl);
		byte[] moov = box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
		return concat(ftyp, mdat, moov);
	}

	/** One H.263 intra picture (sub-QCIF, PQUANT 8): every macroblock INTRA, CBPC and CBPY 0, INTRADC level 1024. */
	static byte[] frame(int tr) {
		StringBuilder bits = new StringBuilder("0000000000000000100000");
		bits.append(String.format("%8s", Integer.toBinaryString(tr)).replace(' ', '0'));
		bits.append("1000000100000").append("01000").append("0").append("0");
		for (int mb = 0; mb < 48; mb++) {
			bits.append("1").append("0011");
			for (int block = 0; block < 6; block++) {
				bits.append("11111111");
			}
		}
		while (bits.length() % 8 != 0) {
			bits.append('0');
		}
		byte[] out = new byte[bits.length() / 8];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(bits.substring(8 * i, 8 * i + 8), 2);
		}
		return out;
	}

	static byte[] box(String type, byte[]... parts) {
		byte[] body = concat(parts);
		return concat(ints(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
	}

	static byte[] full(String type, int flags, byte[]... parts) {
		return box(type, concat(ints(flags)), concat(parts));
	}

	static byte[] ints(int... values) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (DataOutputStream data = new DataOutputStream(out)) {
			for (int v : values) {
				data.writeInt(v);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	static byte[] shorts(int... values) {
		byte[] out = new byte[values.length * 2];
		for (int i = 0; i < values.length; i++) {
			out[2 * i] = (byte) (values[i] >> 8);
			out[2 * i + 1] = (byte) values[i];
		}
		return out;
	}

	static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : parts) {
			out.write(p, 0, p.length);
		}
		return out.toByteArray();
	}
}
