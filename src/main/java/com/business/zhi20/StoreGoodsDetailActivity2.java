/*
 * Shows the detail page for one goods item and starts a purchase from it. initData22 reads the
 * goods id from a routed "link"/"parameter" pair or from the "goods_id" extra, then initData3
 * loads the item and fills the banner, prices, shop info, recommended goods grid and an HTML
 * description. Tapping the buy button opens a bottom sheet, and confirming it passes the chosen
 * count to initBalanceData. initBalanceData checks the pay password state and opens either a
 * password setup screen or the order screen. The first sku's id, the sale price and the banner
 * image paths are kept in fields so that the sheet and the order step can use them after loading.
 */
package com.business.zhi20;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.adapter.StoreOtherGoodsAdapter3;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CustomDialog;
import com.business.zhi20.dialog.FirstLoginDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MaterialGoodsDeliveryBean;
import com.business.zhi20.httplib.bean.PayPasswordsBean;
import com.business.zhi20.httplib.bean.StoreOrderDetailBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.manager.ActivityManager;
import com.business.zhi20.util.App;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页面
 */
@Route(path = "/ck/material_details")
public class StoreGoodsDetailActivity2 extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_goods_price_discount)
    TextView tvDiscountPrice;
    @InjectView(R.id.tv_goods_price_market)
    TextView tvMarketPrice;
    @InjectView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @InjectView(R.id.civ_goods_headview)
    CircleImageView civHeadView;
    @InjectView(R.id.tv_goods_partner_name)
    TextView tvPartnerName;
    @InjectView(R.id.tv_partner_goods_others)
    TextView tvPartnerOtherGoods;
    @InjectView(R.id.rlv_other_goods_list)
    RecyclerView rlvOtherGoods;
    @InjectView(R.id.tv_goods_in)
    TextView tvGoodsIn;
    @InjectView(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    @InjectView(R.id.llt_shop_car)
    LinearLayout lltShopCar;
    @InjectView(R.id.tv_add_shop_car)
    TextView tvAddShopCar;
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.scorll_views)
    ScrollView scrollView;
    @InjectView(R.id.rlt_bottom)
    RelativeLayout rltBottom;
    @InjectView(R.id.llt_success)
    LinearLayout lltSuccess;

    /**
     * -1 means no goods id was found, and initData3 then sends no request.
     */
    private int id = -1;
    /**
     * Stays -1 when the response lists no skus, and the confirm button in the buy sheet then does
     * nothing.
     */
    private int sku_id = -1;
    private List<StoreOrderDetailBean.DataBean.RecommendGoodsBean> goodsBeanList = new ArrayList<>();
    List<MaterialGoodsDeliveryBean.SkuIdBean> skuBeans = new ArrayList<>();
    private StoreOtherGoodsAdapter3 mStoreGoodsAdapter3;
    private List<StoreOrderDetailBean.DataBean.ImagesBean> imageBeans = new ArrayList<>();
    /**
     * Static and rebuilt on every successful load. It is prepended to the description HTML before
     * the WebView renders it.
     */
    public static String CSS_STYLE;
    private String price = "";
    private String headImag = "";
    private KfStartHelper helper;
    private String link, parameter;
    private int is_user;
    /**
     * Banner image paths in display order. showBuySheet also uses its first entry as the
     * thumbnail.
     */
    private List<String> images = new ArrayList<>();
    CustomDialog dialog = null;
    int buyCount = 1; //每次打开购买弹窗的默认订单数量
    boolean flag = false;

    /**
     * 查询余额
     */
    private void initBalanceData(int count) {
        // The loading indicator is dismissed in both the success and the error callback.
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getPayPasswords()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean payPasswordsBean) {
                        dismissLoading();
                        if (payPasswordsBean.isStatus()) {
                            int is_exist_password = payPasswordsBean.getData().getIs_exist_password();
                            // 0 opens the screen titled "发货" without goods data, and 1 opens the
                            // order screen. Any other value does nothing.
                            if (is_exist_password == 0) {
                                Intent intent = new Intent(getApplicationContext(), MaterialConfirmBookingGoodsActivity.class).putExtra("title", "发货");
                                startActivity(intent);
                            } else if (is_exist_password == 1) {
                                // The list is cleared first so the order screen always gets
                                // exactly one entry: the first sku's id with the chosen count, for
                                // example (sku_id, 3).
                                skuBeans.clear();
                                skuBeans.add(new MaterialGoodsDeliveryBean.SkuIdBean(sku_id, count));
                                Intent intent = new Intent(getApplicationContext(), MaterialGoodsOrderDetailActivity.class);
                                // ArrayList is Serializable, so the cast lets the whole list
                                // travel as one extra.
                                intent.putExtra("GoodsBean", (Serializable) skuBeans);
                                intent.putExtra("balance", payPasswordsBean.getData().getBalance());
                                intent.putExtra("is_exist_password", is_exist_password);
                                startActivity(intent);
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, payPasswordsBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreGoodsDetailActivity2.this));
                    }
                });

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Every SSL error is answered through the dialog below. Each path through it calls
        // handler.cancel(), so the page is never loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(StoreGoodsDetailActivity2.this);
                //dialog内容
                String message = "SSL Certificate error.";
                // Error codes not listed here keep the generic "SSL Certificate error." text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page will not be loaded.";
                //alertDialog
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                // Back-key release is handled here because the dialog otherwise gives no cancel
                // call for it. Returning true stops the key from reaching the default handling.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        tvTitle.setText("商品详情");
        link = getIntent().getStringExtra("link");
        parameter = getIntent().getStringExtra("parameter");
        // For a routed link the id comes from the query-like parameter. For example,
        // "id=42&from=x" splits into "id=42" and "from=x", and the first pair whose key is "id"
        // sets id to 42. A value that is not a number makes Integer.valueOf throw.
        if (TextUtils.equals("/ck/material_details", link)) {
            if (!TextUtils.isEmpty(parameter)) {
                String[] strings = parameter.split("&");
                for (int i = 0; i < strings.length; i++) {
                    String[] s = strings[i].split("=");
                    if (TextUtils.equals("id", s[0])) {
                        id = Integer.valueOf(s[1]);
                        break;
                    }
                }
            } else {
                // id stays -1 here, so initData3 sends no request.
                Util.showTextToast(App.INSTANCE, "参数错误");
            }
        } else {
            id = getIntent().getIntExtra("goods_id", -1);
        }
        // 0 (also the default when nothing is stored) makes the buy button show the login dialog
        // instead of the sheet.
        is_user = SpUtils.getInt(this, "isuser", 0);
        ivShoppingCar.setVisibility(View.GONE);
        lltShopCar.setVisibility(View.GONE);
        tvAddShopCar.setVisibility(View.GONE);
        // onViewClicked compares against this exact text before it opens the buy sheet.
        tvGoodsIn.setText("立即购买");
        // The request is asynchronous, so the fields below are filled only later, in its callback.
        initData3();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(StoreGoodsDetailActivity2.this, LookPictureDetailActivity.class);
                // The clicked position indexes images, so this relies on the banner having been
                // given that same list.
                intent.putExtra("good_id", images.get(position));
                startActivity(intent);
            }
        });

        // Requests storage permission with request code 17. If the user denies it, a toast is
        // shown and the activity finishes 2000 ms later.
        if (PermissionUtils.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //request permission
            PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(StoreGoodsDetailActivity2.this, R.string.notpermession, Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
            });
        }
        helper = new KfStartHelper(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_store_goods_detail);
    }

    /**
     * 刷新数据
     */
    public void initData3() {
        // Both lists are cleared before each request, so calling this again does not append
        // duplicate banner images.
        if (id != -1) {
            imageBeans.clear();
            images.clear();
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).materialDetailDistribution(id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<StoreOrderDetailBean>() {
                        @Override
                        public void accept(StoreOrderDetailBean bean) {
                            if (bean.isStatus()) {
                                // Reveals the content and the bottom bar before the fields are
                                // filled. Any failure response or network error instead shows the
                                // lltSuccess view.
                                initDataView(true);
                                if (bean.getData().getSkus() != null && bean.getData().getSkus().size() > 0) {
                                    sku_id = bean.getData().getSkus().get(0).getId();
                                }
                                tvTitle.setText(bean.getData().getGoods_title());
                                imageBeans = bean.getData().getImages();
                                // With a single image, its path is added twice so the banner has
                                // two pages of the same image.
                                if (imageBeans.size() == 1) {
                                    images.add(0, imageBeans.get(0).getPath());
                                    images.add(0, imageBeans.get(0).getPath());
                                } else {
                                    // Images flagged is_default == 1 are inserted at the front and
                                    // the others are appended. For example, A(0), B(1), C(0) gives
                                    // [B, A, C]. If several are flagged, the last flagged one ends
                                    // up first.
                                    for (int i = 0; i < imageBeans.size(); i++) {
                                        if (imageBeans.get(i).getIs_default() == 1) {
                                            images.add(0, imageBeans.get(i).getPath());
                                        } else {
                                            images.add(imageBeans.get(i).getPath());
                                        }
                                    }
                                }
                                banner.setImages(images)
                                        .setImageLoader(new GlideImageLoader())
                                        .isAutoPlay(false)
                                        .setIndicatorGravity(BannerConfig.CENTER)
                                        .start();

                                if (bean.getData().getSkus() != null && bean.getData().getSkus().size() > 0) {
                                    // Both prices come from the first sku only, converted through
                                    // PriceSubstringUtil.fenToYuan. The stored price string is
                                    // shown again in the buy sheet.
                                    price = PriceSubstringUtil.fenToYuan(bean.getData().getSkus().get(0).getSale_price());
                                    tvDiscountPrice.setText("¥" + price);
                                    tvMarketPrice.setText("¥" + PriceSubstringUtil.fenToYuan(bean.getData().getSkus().get(0).getMarket_price()));
                                }
                                tvGoodsName.setText(bean.getData().getName());
                                headImag = bean.getData().getShop_info().getHeadimg();
                                Glide.with(StoreGoodsDetailActivity2.this)
                                        .load(headImag)
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.head_circle_del)
                                        .error(R.mipmap.head_circle_del)
                                        .crossFade()
                                        .into(civHeadView);
                                tvPartnerName.setText(bean.getData().getShop_info().getUsername());
                                tvPartnerOtherGoods.setText("其他宝贝" + "（" + bean.getData().getShop_info().getGoods_count() + "个）");
                                goodsBeanList = bean.getData().getRecommend_goods();
                                // Three columns with vertical scrolling turned off, so the grid
                                // scrolls together with the outer ScrollView.
                                GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                rlvOtherGoods.setLayoutManager(layoutManager);
                                mStoreGoodsAdapter3 = new StoreOtherGoodsAdapter3(getApplicationContext(), R.layout.rlv_item_store_goods_others, goodsBeanList);
                                rlvOtherGoods.setAdapter(mStoreGoodsAdapter3);

                                //商品描述
                                WebSettings settings = webView.getSettings();
                                settings.setJavaScriptEnabled(true);
                                settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                                // Images in the description are capped at 340px wide. Text is set
                                // to 13px size with 22px line height.
                                CSS_STYLE = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:" + 340 + "px;}</style>";
                                // A null base URL loads the HTML as data, with no page address, so
                                // relative links or image paths in the description have nothing to
                                // resolve against.
                                webView.loadDataWithBaseURL(null, CSS_STYLE + bean.getData().getDesc(), "text/html", "utf-8", null);

                            } else {
                                Util.showTextToast(App.INSTANCE, bean.getError_msg());
                                initDataView(false);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            initDataView(false);
                        }
                    });
        }
    }

    /**
     * Image loader handed to the banner. Each page loads its path through Glide, showing
     * zhi_figure while loading and on failure.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .error(R.mipmap.zhi_figure)
                    .placeholder(R.mipmap.zhi_figure)
                    .into(imageView);
        }
    }

    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * 数据请求成功或者失败隐藏显示的view
     *
     * @param show
     */
    public void initDataView(boolean show) {
        // true shows the scroll content and bottom bar and hides lltSuccess. false does the
        // reverse.
        if (show) {
            scrollView.setVisibility(View.VISIBLE);
            rltBottom.setVisibility(View.VISIBLE);
            lltSuccess.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            rltBottom.setVisibility(View.GONE);
            lltSuccess.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, and the activity finishes directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rlt_back, R.id.rlt_go_partner_store, R.id.tv_goods_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            // Leaving for the partner store only finishes this screen.
            case R.id.rlt_go_partner_store:
                finish();
                break;
            case R.id.tv_goods_in:
                // is_user was read once in initData22, so a change to the stored flag takes effect
                // only when the page is reopened.
                if (is_user == 0) {
                    FirstLoginDialog dialog = new FirstLoginDialog();
                    dialog.setCommonAlertDialogListenerCallback(new FirstLoginDialog.CommonAlertDialogListenerCallback() {
                        @Override
                        public void typeBtn() {
                            // Clears the tracked activities before opening the login screen, so
                            // the user starts over from login.
                            ActivityManager.getInstance().removeAllActivity();
                            Intent intent = new Intent(App.INSTANCE, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.showDialog(this, getSupportFragmentManager());
                } else {
                    // The text is compared with the label set in initData22. Any other label makes
                    // the tap do nothing.
                    if ("立即购买".equals(tvGoodsIn.getText())) {
                        showBuySheet();
                    }
                }
                break;
        }
    }

    public void showBuySheet() {
        // A new dialog is built on each tap. buyCount is a field, so its value carries into the
        // new dialog unless onDismiss has reset it.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        View view = View.inflate(this, R.layout.dialog_shopping_style, null);
        ImageView iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final EditText et_buy_count = (EditText) view.findViewById(R.id.et_buy_count);
        ImageView iv_less = (ImageView) view.findViewById(R.id.iv_decrease);
        ImageView iv_add = (ImageView) view.findViewById(R.id.iv_increase);
        Button btnAddShoppingCar = (Button) view.findViewById(R.id.btn_add_shopping_car);
        Button btnConfirmPay = (Button) view.findViewById(R.id.btn_confirm_pay);

        btnAddShoppingCar.setVisibility(View.GONE);
        btnConfirmPay.setVisibility(View.VISIBLE);
        // The thumbnail is loaded only once the banner images have arrived. Before that, images is
        // empty.
        if (images.size() > 0) {
            Glide.with(this)
                    .load(images.get(0))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zhi_figure)
                    .error(R.mipmap.zhi_figure)
                    .crossFade()
                    .into(iv_goods);
        }
        tv_price.setText("¥" + price);
        et_buy_count.setText(buyCount + "");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部显示
        window.setWindowAnimations(R.style.mystyle);
        dialog.show();
        Display d = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The sheet takes 45% of the screen height and the full width. For example, a 1920px-tall
        // display gives 864px. The attributes are applied after show so the window exists.
        lp.height = (int) (d.getHeight() * 0.45);// 高度设置为屏幕的0.45
        lp.width = d.getWidth() * 1; //宽度
        dialog.getWindow().setAttributes(lp);
        iv_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button never goes below 1. At 1 it only rewrites the field, which also
                // restores any text the user typed.
                if (buyCount > 1) {
                    buyCount--;
                    et_buy_count.setText(buyCount + "");
                } else {
                    et_buy_count.setText(buyCount + "");
                }
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyCount++;
                et_buy_count.setText(buyCount + "");
            }
        });
        btnAddShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a sku id has been loaded.
                if (sku_id != -1) {
                    int count = buyCount;
                    try {
                        // Typed text takes priority over buyCount. For example, "5" orders 5 even
                        // if the plus button was pressed twice. Text that does not parse falls
                        // back to buyCount.
                        count = Integer.parseInt(et_buy_count.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        count = buyCount;
                    }
                    initBalanceData(count);
                    // Dismissing here also fires the dismiss listener, which resets buyCount after
                    // its value has already been passed on.
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every kind of dismissal (outside tap, back, confirm), so each new sheet
                // starts at 1.
                buyCount = 1; //取消后恢复默认购买数量
            }
        });
    }
}
