/*
 * Collects analytics events, fills each with app, device and location fields, saves it in
 * EventStore and uploads stored rows to the report address through HttpRequester. init checks its
 * arguments and posts the real setup to the main handler: the store, HTTP client, device and
 * system info, the connectivity receiver and a bas_startup event. Record calls made before that
 * runnable runs meet unset fields and are dropped by their catch blocks. Page ids, event numbers,
 * referrers and durations live in static fields that all record methods share, so the order of
 * record calls decides which page view each event is tied to. Uploads start from storeEvent
 * thresholds, from bas_suspend, from a return of connectivity, and again after each accepted
 * batch.
 */
package com.calbedor.tasdk.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calbedor.tasdk.database.EventStore;
import com.calbedor.tasdk.entity.Base;
import com.calbedor.tasdk.entity.OpenStyle;
import com.calbedor.tasdk.entity.OpreationInfo;
import com.calbedor.tasdk.entity.SystemBase;
import com.calbedor.tasdk.entity.TRSOperationInfo;
import com.calbedor.tasdk.info.PageViewIdGenerator;
import com.calbedor.tasdk.info.SystemInfo;
import com.calbedor.tasdk.info.device.DeviceInfoProvider;
import com.calbedor.tasdk.info.device.NetworkStatus;
import com.calbedor.tasdk.net.HttpRequester;
import com.calbedor.tasdk.net.NetworkMonitor;
import com.calbedor.tasdk.net.PayloadBuilder;
import com.calbedor.tasdk.net.ResponseCallback;
import com.calbedor.tasdk.util.AppUtil;
import com.calbedor.tasdk.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrackingManager implements NetworkMonitor.ConnectivityListener {
	private static TrackingManager instance;
	private static String latitude = "";
	private static String longitude = "";
	private static Context appContext;
	private static Handler mainHandler = new Handler();
	private static DeviceInfoProvider deviceInfo;
	private BroadcastReceiver connectivityReceiver;
	/**
	 * Page events counted since the last threshold upload; storeEvent resets it when it starts an
	 * upload.
	 */
	private static int batchCount = 0;
	/**
	 * Number of the current page view within a launch: set to 1 by a new launch, raised by each
	 * page event and by each bas_suspend.
	 */
	private static int pageIndex = 0;
	/**
	 * Page id given to events recorded before their page event; built from pageIndex + 1 and
	 * cleared by the next page event.
	 */
	private static String nextPv = null;
	/**
	 * Start of the span sent as bas_suspend's e_dur; every other basic event resets it.
	 */
	private static long pageStartTime = System.currentTimeMillis();

	/**
	 * Copied from LogUtil.debugEnabled in init; storeEvent then uploads once a single page event
	 * is counted instead of ten.
	 */
	private static boolean realtimeMode = false;

	private static SystemBase systemInfo;

	public static String appKey;
	private static String baseUrl;

	/**
	 * Numbers the events within a page; each page event resets it to 0, so the first event after a
	 * page event is numbered 1.
	 */
	private static int eventSeq = 0;
	private static EventStore eventStore;
	/**
	 * Cleared when init rejects its input; in this class only shutdown reads it.
	 */
	private static boolean enabled = true;

	public static String wmDeviceId;

	private static int sendCounter = 0;
	private static String startVt = "";

	private static HttpRequester httpClient;
	/** True while a batch is on its way with httpClient: a call meanwhile sends nothing, so no row goes twice. */
	private static boolean uploading = false;

	private static String mpId;
	/**
	 * Launch sequence kept as a decimal string in EventStore; a resume that starts a new session
	 * stores it plus one.
	 */
	private static String launchSeq;
	private static int launchCount;
	private static String lastEventVt;
	/**
	 * Page id of the current page view; null after bas_suspend until the next page event.
	 */
	private static String currentPv;
	/**
	 * Page type of the last page event, sent as refer on the following page event.
	 */
	private static String referPage;
	private static List<Base> pendingEvents = new ArrayList<Base>();
	/**
	 * Set by init and consumed by the next TRS page event to mark its open style.
	 */
	private static boolean startupPending = false;
	/**
	 * Set by each bas_resume and consumed the same way; when both flags are pending, the resume
	 * style wins because it is applied last.
	 */
	private static boolean resumePending = false;
	/**
	 * vt difference of the last page event, sent as dur on every later event.
	 */
	private static long lastOpDuration;

	public static void init(@NonNull final String ak, @NonNull final String mpid, @NonNull final String deviceid, final String channel, @NonNull final String uid, @NonNull final String url,
			@NonNull final Context context) {
		try {
			if (context == null) {
				enabled = false;
				return;
			}
			appContext = context.getApplicationContext();

			LogUtil.init(appContext);
			realtimeMode = LogUtil.debugEnabled;

			// Other processes of the app stop here, leaving every tracking field unset.
			if (!AppUtil.isMainProcess(context))
				return;

			if (ak == null || (TextUtils.isEmpty(ak) || ak.equals(""))) {// 未有app信息
				LogUtil.logError("", "");
				enabled = false;
				return;
			}

			if (mpid == null || (TextUtils.isEmpty(mpid) || mpid.equals(""))) {// 未有mpid信息
				LogUtil.logError("", "");
				enabled = false;
				return;
			}

			if (url == null || (url.equals("")))// 未有上报地址信息
			{
				LogUtil.logError("", "");
				enabled = false;
				return;
			}

			String newUid = uid != null ? uid : "";
			String newDeviceId = deviceid != null ? deviceid : "";
			startupPending = true;

			SessionTracker.registerLifecycle(appContext);

			// The rest of the setup runs on the main handler. bas_startup is recorded last because
			// it needs the store, device info and system info set just above.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						getInstance().registerReceiver();
						baseUrl = url;
						appKey = ak;
						// The store is opened before the launch counters are read from it.
						eventStore = new EventStore(appContext, 7);
						eventStore.open();
						launchSeq = eventStore.getLaunchSeq();
						launchCount = eventStore.getLaunchCount();
						mpId = mpid;
						httpClient = new HttpRequester(context);
						uploading = false;
						if (deviceInfo == null)
							deviceInfo = new DeviceInfoProvider(appContext);
						wmDeviceId = deviceInfo.getWmDeviceId();
						// Captured once here: bas_startup uses it as its vt, and page ids are
						// derived from it until a new session replaces it.
						startVt = deviceInfo.currentVt();
						systemInfo = SystemInfo.create(context, ak, channel == null ? "" : channel, mpid, newUid);
						getInstance().sendDeviceId(mpid, wmDeviceId, newDeviceId);

						recordBasicEvent("bas_startup", false);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});

		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only removes the connectivity receiver; stored rows and session counters are kept.
	 */
	public static void shutdown() {
		try {
			if (!enabled) {
				LogUtil.logError("", "");
				return;
			}
			getInstance().unregisterReceiver();
		} catch(Exception e) {

		}
	}

	/**
	 * Kept as text for every later event, e.g. 31.5 becomes "31.5"; both stay "" until this is
	 * called.
	 */
	public static void setLocation(double lat, double lng) {
		latitude = lat + "";
		longitude = lng + "";
	}

	/**
	 * Always saves first, then starts an upload only when online and the threshold is met.
	 * Example: the tenth page event arrives with batchCount at 10, which resets it to 0 and calls
	 * uploadPending. In realtime mode one counted page event is enough.
	 */
	private synchronized void storeEvent(@NonNull Base base) {
		try {
			if (realtimeMode) {
				eventStore.save(base);

				if (NetworkStatus.isOnline() && batchCount > 0) {
					batchCount = 0;
					uploadPending();
				}
			} else {
				eventStore.save(base);
				if (NetworkStatus.isOnline() && batchCount >= 10) {
					batchCount = 0;
					uploadPending();
				}
			}
		} catch(Exception e) {

		}

	}

	/**
	 * Numbers the event within the current page and sets se_dur to the current vt minus the
	 * event's own vt, both read as base-36 longs. Example: se_vt "1z" (71) against a current "2s"
	 * (100) gives "29". A vt that is not valid base-36 throws, and the event is dropped.
	 */
	public static void recordGeneral(@NonNull OpreationInfo info) {
		try {
			if (info == null) {
				LogUtil.logError("", "");
				return;
			}

			++eventSeq;
			info.setSe_no(eventSeq + "");
			long se_vt = Long.valueOf(info.getSe_vt(), 36);
			long currentVt = Long.valueOf(deviceInfo.currentVt(), 36);
			info.setSe_dur((currentVt - se_vt) + "");

			getInstance().storeEvent(toBase(info));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same numbering and duration rules as the other overload, applied to the TRS event type.
	 */
	public static void recordGeneral(@NonNull TRSOperationInfo info) {
		try {
			if (info == null) {
				LogUtil.logError("", "");
				return;
			}

			++eventSeq;
			info.setSe_no(eventSeq + "");
			long se_vt = Long.valueOf(info.getSe_vt(), 36);
			long currentVt = Long.valueOf(deviceInfo.currentVt(), 36);
			info.setSe_dur((currentVt - se_vt) + "");

			getInstance().storeEvent(toBase(info));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the main handler and reports a caller-chosen device id to the endpoint that sits
	 * beside the report address.
	 */
	public static void uploadDeviceId(final String oldDeviceId, final String deviceId) {
		if (mainHandler != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						// Skips empty ids and the id last accepted by the server, which is kept in
						// preferences.
						if (!TextUtils.isEmpty(deviceId) && !deviceId.equals(AppUtil.getPreference(appContext, "sendAppSelfDeviceID"))) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("", mpId);
							params.put("wmDeviceId", wmDeviceId);
							params.put("deviceId", deviceId);
							params.put("oldDeviceId", oldDeviceId);
							params.put("osVersion", SystemInfo.osVersion);
							params.put("sdkVersion", "1.5.3");

							// Drops the last path segment of the report address:
							// ".../data/report.jsp" gives ".../data/". If the address has no
							// slash, the prefix is empty.
							String url = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);

							Map<String, String> headers = new HashMap<String, String>();
							headers.put("x-ta-sdk-ticket", Long.toString(System.currentTimeMillis()));
							httpClient.post(url + "openapi/appDeviceId", params, headers, new ResponseCallback() {
								@Override
								public void onResponse(String body, Exception e) {
									// Only a body containing the checked marker stores the id; any
									// other reply leaves the preference unchanged, so a later call
									// sends the id again.
									if (!TextUtils.isEmpty(body) && body.indexOf("code:0") > 0) {
										// remember the accepted device id so it is sent only once
										AppUtil.savePreference(appContext, "sendAppSelfDeviceID", deviceId);
									}
								}
							});
						}
					} catch(Exception e) {

					}
				}
			});
		}
	}

	/**
	 * Sends the caller's device id together with the SDK's own id to the same endpoint as
	 * uploadDeviceId, with no headers and no reply handling; any failure is swallowed.
	 */
	private void sendDeviceId(String appid, String sdkInnerAppid, String deviceId) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("", appid);
			params.put("uvCookie", sdkInnerAppid);
			params.put("deviceId", deviceId);

			String url = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);

			httpClient.post(params, url + "openapi/appDeviceId");
		} catch(Exception e) {

		}
	}

	/**
	 * Builds an SDK lifecycle event from system info. With startpage true it opens a new launch:
	 * the stored launch sequence plus one ("4" becomes "5"), a fresh startVt, pageIndex 1 and
	 * launchCount plus one, so later page ids differ from the previous session's.
	 */
	public static void recordBasicEvent(final String type, final boolean startpage) {
		try {
			if (startpage) {
				launchSeq = (Integer.parseInt(eventStore.getLaunchSeq()) + 1) + "";
				eventStore.setLaunchSeq(launchSeq);
				startVt = deviceInfo.currentVt();
				pageIndex = 1;
				launchCount += 1;
			}
			Base base = new Base().setE_key(type).setE_type("bas_sdk_event").setMpId(mpId);
			// bas_startup keeps the vt captured in init; every other type takes the current vt.
			if (type.equals("bas_startup"))
				base.setVt(startVt);
			else
				base.setVt(deviceInfo.currentVt());

			base.setAk(systemInfo.getAk());
			base.setAn(systemInfo.getAn());
			base.setAv(systemInfo.getAv());
			base.setBid(systemInfo.getBid());
			base.setChannel(systemInfo.getChannel());
			base.setCarrier(systemInfo.getCarrier());
			base.setCountry(systemInfo.getCountry());
			base.setDm(systemInfo.getDm());
			base.setDur(lastOpDuration + "");
			base.setIp(systemInfo.getIp());
			base.setJb(systemInfo.getJb());
			base.setLat(latitude);
			base.setLng(longitude);
			base.setLang(systemInfo.getLang());
			base.setMpId(systemInfo.getMpId());
			base.setNt(systemInfo.getNt());
			base.setOs(systemInfo.getOs());
			base.setOv(systemInfo.getOv());
			base.setSh(systemInfo.getSh());
			base.setSv(systemInfo.getSv());
			base.setSw(systemInfo.getSw());
			base.setTz(systemInfo.getTz());
			base.setUid(systemInfo.getUid());
			base.setUUID(systemInfo.getUUID());

			// Marks the next TRS page event as opened from the background.
			if (type.equals("bas_resume"))  {
				resumePending = true;
			}

			// Suspend ends the current page view: the next generated id is one higher, currentPv
			// is cleared, and e_dur is the milliseconds since the last other basic event.
			if (type.equals("bas_suspend")) {
				++pageIndex;
				currentPv = null;
				base.setE_dur(System.currentTimeMillis() - pageStartTime);
			} else
				pageStartTime = System.currentTimeMillis();

			// With no current page, for example right after a suspend, the id is generated from
			// the counters.
			if (currentPv != null)
				base.setPv(currentPv);
			else
				base.setPv(PageViewIdGenerator.generate(pageIndex, launchSeq, launchCount, startVt));

			// Suspend skips the storeEvent threshold and the online check, so stored rows are sent
			// as the app leaves the foreground whatever batchCount is.
			if (type.equals("bas_suspend")) {
				eventStore.save(base);
				getInstance().uploadPending();
			} else
				getInstance().storeEvent(base);

		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A page event (its code matches this check) opens a new page view: it counts toward the
	 * batch, advances pageIndex, stores launchCount + pageIndex in EventStore, builds a new
	 * currentPv, keeps its vt difference as lastOpDuration and restarts event numbering. Other
	 * events are numbered within the page. Both kinds get se_dur set to the current vt minus their
	 * own vt.
	 */
	public static void recordGeneralWithDuration(@NonNull OpreationInfo info) {
		try {
			if (info == null) {
				LogUtil.logError("", "");
				return;
			}
			long vt = Long.valueOf(info.getSe_vt(), 36);
			long currentVt = Long.valueOf(deviceInfo.currentVt(), 36);
			if (info.getSe_code().equals("")) {
				++batchCount;
				++pageIndex;
				eventStore.setCount(launchCount + pageIndex);

				currentPv = PageViewIdGenerator.generate(pageIndex, launchSeq, launchCount, startVt);

				lastEventVt = info.getSe_vt();

				lastOpDuration = currentVt - vt;

				eventSeq = 0;
			} else {
				++eventSeq;
				info.setSe_no(eventSeq + "");
			}
			info.setSe_dur((currentVt - vt) + "");
			getInstance().storeEvent(toBase(info));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * TRS version of the method above; a page event here also takes the open style left pending by
	 * startup or by a resume.
	 */
	public static void recordGeneralWithDuration(@NonNull TRSOperationInfo info) {
		try {
			if (info == null) {
				LogUtil.logError("", "");
				return;
			}
			long vt = Long.valueOf(info.getSe_vt(), 36);
			long currentVt = Long.valueOf(deviceInfo.currentVt(), 36);
			if (info.getEventCode().equals("")) {
				++batchCount;
				++pageIndex;
				eventStore.setCount(launchCount + pageIndex);

				currentPv = PageViewIdGenerator.generate(pageIndex, launchSeq, launchCount, startVt);

				lastEventVt = info.getSe_vt();

				lastOpDuration = currentVt - vt;

				eventSeq = 0;
				if (startupPending) {
					info.setOpenStyle(OpenStyle.CommonOpenStytle);
					startupPending = false;
				}
				if (resumePending) {
					info.setOpenStyle(OpenStyle.ForegroundOpenStyle);
					resumePending = false;
				}
			} else {
				++eventSeq;
				info.setSe_no(eventSeq + "");
			}
			info.setSe_dur((currentVt - vt) + "");
			getInstance().storeEvent(toBase(info));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the event's own fields and the shared system, location and duration fields into a row
	 * ready for EventStore.
	 */
	private static Base toBase(@NonNull OpreationInfo info) {
		Base base = new Base();
		base.setSe_vt(info.getSe_vt());
		base.setSe_ac(info.getSe_ac());
		base.setSe_cid(info.getSe_cid());
		base.setSe_code(info.getSe_code());
		base.setSe_csn(info.getSe_csn());
		base.setSe_dur(info.getSe_dur());
		base.setSe_ex(info.getSe_ex());
		base.setSe_name(info.getSe_name());
		base.setSe_no(info.getSe_no());
		base.setSe_oam(info.getSe_oam());
		base.setSe_oid(info.getSe_oid());
		base.setSe_oids(info.getSe_oids());
		base.setSe_ono(info.getSe_ono());
		base.setSe_osn(info.getSe_osn());
		base.setSe_ot(info.getSe_ot());
		base.setSe_pp(info.getSe_pp());
		base.setSe_pt(info.getSe_pt());
		// Success text maps to "0" and failure text to "1"; any other value leaves se_su unset.
		if (TextUtils.equals("true", info.getSe_su()))
			base.setSe_su("0");
		else if (TextUtils.equals("false", info.getSe_su()))
			base.setSe_su("1");
		base.setSe_sw(info.getSe_sw());
		base.setAk(systemInfo.getAk());
		base.setAn(systemInfo.getAn());
		base.setAv(systemInfo.getAv());
		base.setBid(systemInfo.getBid());
		base.setChannel(systemInfo.getChannel());
		base.setCarrier(systemInfo.getCarrier());
		base.setCountry(systemInfo.getCountry());
		base.setDm(systemInfo.getDm());
		base.setDur(lastOpDuration + "");
		base.setIp(systemInfo.getIp());
		base.setJb(systemInfo.getJb());
		base.setLat(latitude);
		base.setLng(longitude);
		base.setLang(systemInfo.getLang());
		base.setMpId(systemInfo.getMpId());
		base.setNt(systemInfo.getNt());
		base.setOs(systemInfo.getOs());
		base.setOv(systemInfo.getOv());

		// Events recorded between page events get the id of the next page view. At pageIndex 2
		// they get the id for 3. The next page event raises pageIndex to 3 and generates that same
		// id as currentPv, so both share one id as long as launchSeq, launchCount and startVt are
		// unchanged.
		if (!TextUtils.equals("", base.getSe_code())) {
			if (nextPv == null)
				nextPv = PageViewIdGenerator.generate(pageIndex + 1, launchSeq, launchCount, startVt);

			base.setPv(nextPv);
		} else {
			nextPv = null;
			base.setPv(currentPv);
		}

		base.setSh(systemInfo.getSh());
		base.setSv(systemInfo.getSv());
		base.setSw(systemInfo.getSw());
		base.setTz(systemInfo.getTz());
		base.setUid(systemInfo.getUid());
		base.setUUID(systemInfo.getUUID());

		// A page event carries the previous page's type as refer (page A, then page B, gives B a
		// refer of A) and uses its own vt as the row vt.
		if (TextUtils.equals("", base.getSe_code())) {
			base.setRefer(referPage);
			referPage = info.getSe_pt();
			base.setVt(info.getSe_vt());
		}

		return base;
	}

	private static Base toBase(@NonNull TRSOperationInfo info) {
		Base base = new Base();
		base.setSe_vt(info.getSe_vt());
		base.setSe_ac(info.getEventDetail());
		base.setSe_cid(info.getClassifyID());
		base.setSe_code(info.getEventCode());
		base.setSe_csn(info.getClassifyName());
		base.setSe_dur(info.getSe_dur());
		base.setSe_ex(info.getOtherInfo());
		base.setSe_name(info.getEventName());
		base.setSe_no(info.getSe_no());
		base.setSe_oam(info.getNumber());
		base.setSe_oid(info.getObjectID());
		base.setSe_oids(info.getObjectIDs());
		base.setSe_ono(info.getSequence());
		base.setSe_osn(info.getObjectName());
		if (info.getObjectType() != null)
			base.setSe_ot(info.getObjectType().getName());
		base.setSe_pp(info.getPercentage());
		base.setSe_pt(info.getPageType());
		// isSuccess true is stored as "0" and false as "1".
		base.setSe_su(info.isSuccess() ? "0" : "1");
		base.setSe_sw(info.getSearch());
		base.setSe_soid(info.getSelfObjectID());
		base.setSe_aoid(info.getAttachObjectID());
		if (info.getOpenStyle() != null)
			base.setSe_ost(info.getOpenStyle().getName());
		base.setAk(systemInfo.getAk());
		base.setAn(systemInfo.getAn());
		base.setAv(systemInfo.getAv());
		base.setBid(systemInfo.getBid());
		base.setChannel(systemInfo.getChannel());
		base.setCarrier(systemInfo.getCarrier());
		base.setCountry(systemInfo.getCountry());
		base.setDm(systemInfo.getDm());
		base.setDur(lastOpDuration + "");
		base.setIp(systemInfo.getIp());
		base.setJb(systemInfo.getJb());
		base.setLat(latitude);
		base.setLng(longitude);
		base.setLang(systemInfo.getLang());
		base.setMpId(systemInfo.getMpId());
		base.setNt(systemInfo.getNt());
		base.setOs(systemInfo.getOs());
		base.setOv(systemInfo.getOv());

		if (!TextUtils.equals("", base.getSe_code())) {
			if (nextPv == null)
				nextPv = PageViewIdGenerator.generate(pageIndex + 1, launchSeq, launchCount, startVt);

			base.setPv(nextPv);
		} else {
			nextPv = null;
			base.setPv(currentPv);
		}

		base.setSh(systemInfo.getSh());
		base.setSv(systemInfo.getSv());
		base.setSw(systemInfo.getSw());
		base.setTz(systemInfo.getTz());
		base.setUid(systemInfo.getUid());
		base.setUUID(systemInfo.getUUID());

		if (TextUtils.equals("", base.getSe_code())) {
			base.setRefer(referPage);
			referPage = info.getPageType();
			base.setVt(info.getSe_vt());
		}

		return base;
	}

	/**
	 * Lazy singleton: the instance owns the connectivity receiver, and storeEvent synchronizes on
	 * it.
	 */
	private static synchronized TrackingManager getInstance() {
		if (instance == null) {
			instance = new TrackingManager();
		}
		return instance;
	}

	/**
	 * Sends the stored rows in one request and deletes them only after the server accepts them.
	 * The uploading flag keeps a second trigger from resending rows that are already in flight.
	 */
	private void uploadPending() {
		if (uploading) {
			return;
		}
		try {
			List<Base> list = eventStore.loadPending();
			if (list == null || list.size() == 0) {
				return;
			}
			// give every event of a page view the vt of its page event
			HashMap<String, String> vts = new HashMap<String, String>();
			// Maps each page event's page id to its vt, then gives every row with that page id the
			// same vt.
			for (Base base : list) {
				if (base.getSe_code() != null && base.getSe_code().equals("")) {
					vts.put(base.getPv(), base.getVt());
				}
			}

			Set<String> set = vts.keySet();
			for (String pv : set) {
				for (Base base : list) {
					if (base.getPv() != null && base.getPv().equals(pv)) {
						base.setVt(vts.get(base.getPv()));
					}
				}
			}

			// Held for the callback, so exactly the rows that were sent are deleted.
			final List<Base> pending = list;
			// Set before posting and cleared in the callback or on any exception; while it is set,
			// other triggers return at once.
			uploading = true;
			httpClient.post(PayloadBuilder.buildPayload(list), PayloadBuilder.buildSignature(list), baseUrl, new ResponseCallback() {
				@Override
				public void onResponse(String body, Exception e) {
					uploading = false;
					// After a transport error the rows stay stored and are sent on the next
					// trigger.
					if (e != null) {
						return;
					}

					// Only a body matching this check deletes the sent rows; any other reply
					// leaves them to be sent again.
					if (body.equals("")) {
						int[] ids = new int[pending.size()];
						for (int i = 0; i < pending.size(); ++i) {
							ids[i] = pending.get(i).getId();
						}

						eventStore.delete(ids, new EventStore.StoreCallback() {
							@Override
							public void onComplete(String result) {
								// Starts another upload once the deletion finishes, so rows still
								// in the store go out without waiting for a trigger.
								uploadPending();
							}
						});
					} else if (!body.equals("")) {

					}
				}
			});
		} catch(Exception e) {
			uploading = false;
			LogUtil.logError("", "" + e.getMessage());
		}
	}

	/**
	 * Listens for connectivity broadcasts through NetworkMonitor, which reports back to
	 * onConnectivityChanged; shutdown removes this receiver.
	 */
	private void registerReceiver() {
		try {
			connectivityReceiver = NetworkMonitor.watch(appContext, this).receiver;

			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			appContext.registerReceiver(connectivityReceiver, filter);
		} catch(Exception e) {

		}
	}

	private void unregisterReceiver() {
		try {
			appContext.unregisterReceiver(connectivityReceiver);
		} catch(Exception e) {

		}
	}

	@Override
	public void onConnectivityChanged(boolean online) {
		// Only a change to online triggers an upload; going offline changes nothing.
		if (online) {
			try {
				uploadPending();
			} catch(Exception e) {

			}
		}
	}
}
