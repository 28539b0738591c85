package com.torritix.SuperBusSoft2.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritix.SuperBusSoft2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.view.CusDialog;
import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.DataSave;
import com.mirotra.operator.manager.MiroTraManager;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Automatic card payment on the main screen. It checks that the bus service is open on the card
 * (activating it if not), compares the card's bill and response with the ones saved here, uploads
 * a leftover bill, blocks swiping while it is unpaid, writes the server's response back once it is
 * paid and then polls the card's status byte until the next swipe. State and changes go out as
 * broadcasts for the floating window and the records screen.
 */
public class AutoFlashCard extends FlashCardFactory {
    public static Activity context;
    /** The main screen's hint container; its TextView main_hint_text holds the text. */
    public static View main_hint_text;
    public static ImageView target;

    DataGetter dg;
    MiroTraManager simManager;
    /** The bill last read from the card, and the response the card holds. */
    String billInfo, response;
    /** The bill and response saved when a response was last written. */
    String localBill, localResponse;
    /** The card value the next MAC refresh sends. */
    String random;
    /** Gates the upload timeout toast to one per five seconds. */
    boolean isHintShowing = true;
    CusDialog mPayEnd_Dg;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final SwipeWatcher watcher = new SwipeWatcher(this, false);

    void attach(Activity activity) {
        context = activity;
        dg = new DataGetter(activity);
        simManager = MiroTraManager.getInstance(activity.getApplicationContext(), true);
    }

    @Override
    public void start() {
        handler.removeCallbacks(watcher);
        startUpdating();
        ArrayList<BaseCallback> callbacks = new ArrayList();
        callbacks.add(new ServiceOpenCheckCallback(this));
        simManager.doTask(simManager.getCheckIsOpenTask(context, callbacks));
    }

    /** Reads the response block and then the bill of the opened application. */
    void checkLeftoverBill() {
        ArrayList<BaseCallback> callbacks = new ArrayList();
        callbacks.add(new ResponseCallback(this));
        callbacks.add(new BillInfoCallback(this));
        simManager.doTask(simManager.getBillInfoAndResponse(context, DataSave.getInstance().sectionPos, callbacks));
    }

    void startUpdating() {
        state = 3;
        context.sendBroadcast(new Intent("com.torritix.SuperSofeBus2.changing"));
        context.runOnUiThread(new StatusUpdatingHint(this));
    }

    /**
     * Ends the status poll after a swipe. The terminal's bill is read once StopTaskCallback, which
     * calls this, has stopped the poll's task.
     */
    void stopSwiping() {
        handler.removeCallbacks(watcher);
        handler.post(new SwipeWatcher(this, true));
    }

    /** Runs on the main thread, from the card callbacks. */
    void showReadyToSwipe() {
        state = 1;
        context.sendBroadcast(new Intent("com.torritix.SuperSofeBus2.can"));
        main_hint_text.setVisibility(View.VISIBLE);
        main_hint_text.setClickable(false);
        ((TextView) main_hint_text.findViewById(R.id.main_hint_text)).setText("您已经准备好刷卡了");
        target.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_main_right_can));
        handler.removeCallbacks(watcher);
        handler.postDelayed(watcher, 1000);
    }

    /** Tells the records screen that the card's bill may have changed. */
    void refreshBillState() {
        context.sendBroadcast(new Intent("com.torritix.SuperSofeBus2.newbill"));
    }

    boolean isBillEmpty(String bill) {
        return bill == null || bill.replace("0", "").length() == 0;
    }

    /**
     * Nothing is saved yet, so the bill on the card goes to the server: its reply either blocks an
     * unpaid bill or gives the response whose writing saves the bill and response as the baseline.
     */
    void initLocalBill() {
        dg.uploadBill(billInfo, new BillUploadRetryCallback(this));
    }

    void handleLeftoverBill(String bill) {
        billInfo = bill;
        dg.uploadBill(bill, new BillUploadCallback(this));
    }

    /** Keeps the server's reply for the pay and records screens and blocks swiping. */
    void showUnpaidBill(String reply) {
        state = 2;
        MyApplication.getInstance().mBillGetAdInfo = reply;
        context.sendBroadcast(new Intent("com.torritix.SuperSofeBus2.can_not"));
        context.runOnUiThread(new UnpaidBillHint(this, reply));
    }

    boolean isUnpaidBill(String reply) {
        try {
            return "2".equals(new JSONObject(reply).getString("status"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the paid bill's response to the card (status byte back to 01). Called from upload
     * threads and from the pay screens.
     */
    @Override
    public void setBillEnsure(String resp) {
        localResponse = resp;
        localBill = billInfo;
        startUpdating();
        ArrayList<BaseCallback> callbacks = new ArrayList();
        callbacks.add(new PaymentResultCallback(this));
        simManager.doTask(simManager.getWriteResAndStatusTask(context, resp, simManager.getSectionkey(), (byte) 1, callbacks));
    }

    /** After a response write the MAC authorisation is refreshed; RefreshCallback then goes ready. */
    void onPayFinished() {
        new SectorAuthStarter(this).start();
    }
}
