package com.business.zhi20.constants;

import android.os.Environment;

import com.business.zhi20.bean.InfoGetBean;
import com.business.zhi20.bean.InfoNewAreaBean;
import com.business.zhi20.bean.PhoneCityInfo;
import com.business.zhi20.httplib.bean.AreaDataBean;

import java.io.File;
import java.util.List;

/**
 * App-wide paths and the values that screens hand to each other in memory. Everything but the
 * paths is mutable static state: it lives only as long as the process, starts at the value given
 * here, and holds whatever the last screen wrote.
 */
public class Constants {

    // ---- Paths on external storage; each ends with "/" so a name can be appended ----

    /**
     * The app's folder on external storage; downloads go to ROOT + "down/", QR codes to ROOT +
     * "qrcodeimg/".
     */
    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "zhi20" + File.separator;
    /**
     * Where compressed pictures wait for upload; emptied after each evaluation upload.
     */
    public static final String TEMPORARY_PIC = ROOT + "temporarypic" + File.separator;
    /**
     * Downloaded contract PDFs (ContractPdfDetailActivity).
     */
    public static final String ROOT_PDF = ROOT + "pdf" + File.separator;
    /**
     * Downloaded signed-contract PDFs (ContractDetailActivity2).
     */
    public static final String ROOT_CONTRACT_PDF = ROOT + "contractpdf" + File.separator;

    // ---- Signed-in user, set from the user-info answers ----

    public static int user_id;
    public static int user_ids;
    public static String user_name;
    /**
     * The superior's user id, passed on as "parent_id"; -1 (what DistributionCenterActivity reads
     * as "none") until the answer arrives.
     */
    public static int parent_user_id = -1;

    // ---- Payment: read by WXPayEntryActivity when WeChat reports the result ----

    /**
     * True while a training or course order is being paid; its result then goes to
     * EdAplyStatuesActivity with PAY_TYPE and ORDER_ID.
     */
    public static boolean isSBPay;
    /**
     * The payType of the order being paid (3, 4 and 5 are the training and course orders).
     */
    public static int PAY_TYPE;
    public static String ORDER_ID;
    /**
     * The "type" that SelectPayStyleActivity was opened with: 1 meeting-room booking, 2 training
     * application, anything else a wallet top-up.
     */
    public static int PAY_TYPE_IN;
    /**
     * The order number shown by ZhiEdAplyStatuesActivity, as text.
     */
    public static String ZHI_ORDER_ID;

    /**
     * 0 when WeChat is bound from the login screen, 1 from the personal info screen.
     */
    public static int bindWeiXinType;
    /**
     * true while SignContractActivity is alive (标记该页面存活).
     */
    public static boolean isContract;
    /**
     * The friend-circle material last shared; -1 when none.
     */
    public static int friend_material_id = -1;

    // ---- Answers kept for other screens ----

    public static AreaDataBean areaDataBean;
    public static InfoNewAreaBean areaDataBeanNew;
    public static InfoGetBean infoNewAreaBeanS;
    public static List<PhoneCityInfo> totalCityList;

    // ---- Last upload started by the upload services ----

    public static int lastUploadId;
    public static int lastUploadPartNow;
    public static String fileName;
}
