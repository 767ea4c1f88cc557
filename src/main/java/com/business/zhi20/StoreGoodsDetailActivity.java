/*
 * Shows one product's detail screen and lets the user add it to a cart, buy it or restock it,
 * depending on the stored user level and a flag from the starting intent. initData22 reads the
 * goods id, the distribution flag and two saved preferences, chooses which bottom buttons show,
 * then calls initData2 or initData. Those loaders fetch the detail and fill the banner, prices,
 * shop block, a three-column recommendation grid and an HTML description, switching between the
 * content and the fallback layout through initDataView. Clicks reach onViewClicked, which gates
 * each action on is_user and either opens another screen or the bottom buy sheet. The sheet shares
 * buyCount, price, skuId and images with the loaders, and posts through addShoppingCar or opens
 * the confirm-order screen.
 */
package com.business.zhi20;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.adapter.StoreOtherGoodsAdapter;
import com.business.zhi20.adapter.StoreOtherGoodsAdapter2;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CustomDialog;
import com.business.zhi20.dialog.FirstLoginDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ResponseInfo;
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

import java.util.ArrayList;
import java.util.List;

/***
 * 商品详情页
 ***/
public class StoreGoodsDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_goods_price_discount)
    TextView discountPriceText;
    @InjectView(R.id.tv_goods_price_market)
    TextView marketPriceText;
    @InjectView(R.id.llt_goods_price)
    LinearLayout goodsPriceLayout;
    @InjectView(R.id.tv_goods_name)
    TextView goodsNameText;
    @InjectView(R.id.rlt_goods_info)
    RelativeLayout goodsInfoLayout;
    @InjectView(R.id.civ_goods_headview)
    CircleImageView headImageView;
    @InjectView(R.id.tv_goods_partner_name)
    TextView partnerNameText;
    @InjectView(R.id.tv_partner_goods_others)
    TextView partnerOthersText;
    @InjectView(R.id.tv_partner_goods_go)
    TextView partnerGoText;
    @InjectView(R.id.rlt_go_partner_store)
    RelativeLayout partnerStoreLayout;
    @InjectView(R.id.rlv_other_goods_list)
    RecyclerView otherGoodsList;
    @InjectView(R.id.tv_goods_in)
    TextView goodsInButton;
    @InjectView(R.id.iv_shopping_car)
    ImageView shoppingCarIcon;
    @InjectView(R.id.iv_shop_car)
    ImageView shopCarIcon;
    @InjectView(R.id.llt_shop_car)
    LinearLayout shopCarLayout;
    @InjectView(R.id.tv_add_shop_car)
    TextView addShopCarButton;
    @InjectView(R.id.banner)
    Banner goodsBanner;
    @InjectView(R.id.webView)
    WebView descWebView;
    @InjectView(R.id.scorll_views)
    ScrollView contentScrollView;
    @InjectView(R.id.rlt_bottom)
    RelativeLayout bottomLayout;
    @InjectView(R.id.view10)
    View separatorView10;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.view1)
    View separatorView1;
    @InjectView(R.id.view2)
    View separatorView2;
    /**
     * Goods id read from the goods_id extra. -1 means none was passed, and in that case both
     * loaders skip the request and leave the layout as it is.
     */
    private int id = -1;
    private StoreOtherGoodsAdapter mStoreGoodsAdapter;
    private StoreOtherGoodsAdapter2 mStoreGoodsAdapter2;
    /**
     * -1 until initData22 reads the saved levelId. With -1 and a nonzero is_user, none of the
     * button branches match, so the buttons keep their layout state.
     */
    private int levelId = -1;
    /**
     * Read from the saved isuser value, defaulting to 0. A value of 0 makes every cart, buy and
     * restock click show the login dialog instead.
     */
    private int is_user;
    private KfStartHelper helper;
    /**
     * Taken from the is_Distribution extra, and true when the extra is absent. It selects
     * agencyGoodsDetail over goodsDetail and StoreOtherGoodsAdapter over StoreOtherGoodsAdapter2,
     * and for levelId 1 it hides the cart controls.
     */
    private boolean is_Distribution = true;
    private List<StoreOrderDetailBean.DataBean.RecommendGoodsBean> goodsBeanList = new ArrayList<>();
    /**
     * Raw image entries from the last response. The loaders replace this reference with the
     * response's list instead of adding into it.
     */
    private List<StoreOrderDetailBean.DataBean.ImagesBean> imageBeans = new ArrayList<>();
    /**
     * Sale price of the first SKU as returned by fenToYuan, shown in the header and in the buy
     * sheet. It is empty until a load succeeds, so a sheet opened earlier shows only the ¥ sign.
     */
    private String price = "";
    /**
     * Id of the first SKU, sent by addShoppingCar and passed as sku_id to the confirm screen. It
     * stays -1 until a load succeeds.
     */
    private int skuId = -1;
    private String headImag = "";
    /**
     * Banner paths in display order. The buy sheet uses entry 0 as its thumbnail, and a banner
     * click passes the entry at the clicked position.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Style block placed in front of the description HTML. Each successful load rewrites it with
     * the same string.
     */
    public static String CSS_STYLE;

    //加入购物车
    private void addShoppingCar(int num, Dialog dialog) {
        // Posts the quantity and the current skuId. The sheet dialog is dismissed on success, on a
        // false status and on a thrown error alike, so it never stays open after a reply. A false
        // status shows a fixed failure toast, while an error is turned into a message by
        // HttpFailResponse and shown through showError.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .addShoppingCar(num, skuId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo data) throws Exception {
                        if (data.isStatus()) {
                            dialog.dismiss();
                            Util.showTextToast(StoreGoodsDetailActivity.this,"添加成功");
                        } else {
                            dialog.dismiss();
                            Util.showTextToast(StoreGoodsDetailActivity.this,"添加失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dialog.dismiss();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),StoreGoodsDetailActivity.this));
                    }
                });
    }

    /**
     * Loads the detail through goodsDetail for goods that are not distribution goods and fills
     * every section of the screen from the response.
     */
    private void initData() {
        if (id != -1) {
            // Both lists are cleared before the request, so the banner does not keep paths from an
            // earlier load.
            imageBeans.clear();
            images.clear();
            RetrofitManager.getInstance(this)
                    .getApiService(ShoubaServerce.class)
                    .goodsDetail(id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<StoreOrderDetailBean>() {
                        @Override
                        public void accept(StoreOrderDetailBean storeOrderDetailBean) throws Exception {
                            // A false status and a thrown error both switch to the fallback layout
                            // through initDataView(false); only a false status also shows the
                            // server's error_msg.
                            if (storeOrderDetailBean.isStatus()) {
                                initDataView(true);
                                //标题
                                titleText.setText(storeOrderDetailBean.getData().getGoods_title());
                                //轮播
                                imageBeans = storeOrderDetailBean.getData().getImages();
                                // A single image is added twice, so the banner list holds two
                                // identical entries: with images [A], the list becomes [A, A].
                                if (imageBeans.size()==1){
                                    images.add(0, imageBeans.get(0).getPath());
                                    images.add(0, imageBeans.get(0).getPath());
                                }else {
                                    // Images flagged is_default 1 are inserted at the front and
                                    // all others at the end, so later default images end up ahead
                                    // of earlier ones. For A(0), B(1), C(1) the list grows [A],
                                    // then [B, A], then [C, B, A]. An empty image list leaves
                                    // images empty.
                                    for (int i = 0; i < imageBeans.size(); i++) {
                                        if (imageBeans.get(i).getIs_default() == 1) {
                                            images.add(0, imageBeans.get(i).getPath());
                                        } else {
                                            images.add(imageBeans.get(i).getPath());
                                        }

                                    }
                                }
                                // Starts the banner with the list built above, with autoplay off,
                                // the indicator centred, and each path drawn by GlideImageLoader.
                                goodsBanner.setImages(images)
                                        .setImageLoader(new GlideImageLoader())
                                        .isAutoPlay(false)
                                        .setIndicatorGravity(BannerConfig.CENTER)
                                        .start();
                                //sale_price转换格式
                                price = PriceSubstringUtil.fenToYuan(storeOrderDetailBean.getData().getSkus().get(0).getSale_price());
                                // Only the first SKU supplies the sale price, the market price and
                                // skuId, so an empty SKU list throws at get(0) inside this
                                // consumer.
                                skuId = storeOrderDetailBean.getData().getSkus().get(0).getId();
                                discountPriceText.setText("¥" + price);
                                //市场价
                                marketPriceText.setText("¥" + PriceSubstringUtil.fenToYuan(storeOrderDetailBean.getData().getSkus().get(0).getMarket_price()));
                                //商品名字
                                goodsNameText.setText(storeOrderDetailBean.getData().getName());
                                //商家信息
                                headImag = storeOrderDetailBean.getData().getShop_info().getHeadimg();
                                // The shop avatar falls back to head_circle_del while loading and
                                // on failure, and DiskCacheStrategy.ALL caches both the source and
                                // the resized image.
                                Glide.with(StoreGoodsDetailActivity.this)
                                        .load(headImag)
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.head_circle_del)
                                        .error(R.mipmap.head_circle_del)
                                        .crossFade()
                                        .into(headImageView);
                                partnerNameText.setText(storeOrderDetailBean.getData().getShop_info().getUsername());
                                // The count comes from shop_info goods_count; for example, 12
                                // gives 其他宝贝（12个）.
                                partnerOthersText.setText("其他宝贝（" + storeOrderDetailBean.getData().getShop_info().getGoods_count() + "个）");
                                goodsBeanList = storeOrderDetailBean.getData().getRecommend_goods();
                                // Three columns with vertical scrolling disabled, so the grid does
                                // not take vertical drags. The recommended list from the response
                                // goes to the adapter as is.
                                final GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                otherGoodsList.setLayoutManager(gridLayoutManager);
                                mStoreGoodsAdapter2 = new StoreOtherGoodsAdapter2(getApplicationContext(), R.layout.rlv_item_store_goods_others, goodsBeanList);
                                otherGoodsList.setAdapter(mStoreGoodsAdapter2);
                                //设置图文详情
                                descWebView.getSettings().setJavaScriptEnabled(true);
                                descWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                                CSS_STYLE = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:340px;}</style>";
                                // The description HTML is loaded behind the style block as UTF-8
                                // text/html with a null base URL, and JavaScript is enabled just
                                // before.
                                descWebView.loadDataWithBaseURL(null, CSS_STYLE + storeOrderDetailBean.getData().getDesc(), "text/html", "utf-8", null);
                            } else {
                                initDataView(false);
                                Util.showTextToast(App.INSTANCE, storeOrderDetailBean.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            initDataView(false);
                        }
                    });
        }
    }

    /**
     * Same fetch-and-fill flow as initData, but it goes through agencyGoodsDetail and fills the
     * grid with StoreOtherGoodsAdapter. The two methods must be changed together to keep both
     * screens alike.
     */
    private void initData2() {
        if (id != -1) {
            imageBeans.clear();
            images.clear();
            RetrofitManager.getInstance(this)
                    .getApiService(ShoubaServerce.class)
                    .agencyGoodsDetail(id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<StoreOrderDetailBean>() {
                        @Override
                        public void accept(StoreOrderDetailBean storeOrderDetailBean) throws Exception {
                            if (storeOrderDetailBean.isStatus()) {
                                initDataView(true);
                                //标题
                                titleText.setText(storeOrderDetailBean.getData().getGoods_title());
                                //轮播
                                imageBeans = storeOrderDetailBean.getData().getImages();
                                // Same image ordering as initData: a single image is doubled,
                                // otherwise images with is_default 1 are pushed to the front.
                                if (imageBeans.size()==1){
                                    images.add(0, imageBeans.get(0).getPath());
                                    images.add(0, imageBeans.get(0).getPath());
                                }else {
                                    for (int i = 0; i < imageBeans.size(); i++) {
                                        if (imageBeans.get(i).getIs_default() == 1) {
                                            images.add(0, imageBeans.get(i).getPath());
                                        } else {
                                            images.add(imageBeans.get(i).getPath());
                                        }
                                    }
                                }
                                goodsBanner.setImages(images)
                                        .setImageLoader(new GlideImageLoader())
                                        .isAutoPlay(false)
                                        .setIndicatorGravity(BannerConfig.CENTER)
                                        .start();
                                //sale_price转换格式
                                price = PriceSubstringUtil.fenToYuan(storeOrderDetailBean.getData().getSkus().get(0).getSale_price());
                                skuId = storeOrderDetailBean.getData().getSkus().get(0).getId();
                                discountPriceText.setText("¥" + price);
                                //市场价
                                marketPriceText.setText("¥" + PriceSubstringUtil.fenToYuan(storeOrderDetailBean.getData().getSkus().get(0).getMarket_price()));
                                //商品名字
                                goodsNameText.setText(storeOrderDetailBean.getData().getName());
                                //商家信息
                                headImag = storeOrderDetailBean.getData().getShop_info().getHeadimg();//头像
                                Glide.with(StoreGoodsDetailActivity.this)
                                        .load(headImag)
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.mipmap.head_circle_del)
                                        .error(R.mipmap.head_circle_del)
                                        .crossFade()
                                        .into(headImageView);
                                partnerNameText.setText(storeOrderDetailBean.getData().getShop_info().getUsername());
                                partnerOthersText.setText("其他宝贝（" + storeOrderDetailBean.getData().getShop_info().getGoods_count() + "个）");
                                //推荐商品
                                goodsBeanList = storeOrderDetailBean.getData().getRecommend_goods();
                                final GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                otherGoodsList.setLayoutManager(gridLayoutManager);
                                mStoreGoodsAdapter = new StoreOtherGoodsAdapter(getApplicationContext(), R.layout.rlv_item_store_goods_others, goodsBeanList);
                                otherGoodsList.setAdapter(mStoreGoodsAdapter);
                                //设置图文详情
                                descWebView.getSettings().setJavaScriptEnabled(true);
                                descWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                                CSS_STYLE = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:340px;}</style>";
                                // Same description setup as in initData: the style block is
                                // prepended and the HTML is loaded with a null base URL.
                                descWebView.loadDataWithBaseURL(null, CSS_STYLE + storeOrderDetailBean.getData().getDesc(), "text/html", "utf-8", null);
                            } else {
                                initDataView(false);
                                Util.showTextToast(App.INSTANCE, storeOrderDetailBean.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            initDataView(false);
                        }
                    });
        }
    }


    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Sets the title before any load, so it shows until a successful response replaces it with
        // goods_title.
        titleText.setText("商品详情");
        // Any SSL error on the description page opens a dialog. OK, cancel and a released back key
        // all call handler.cancel(), so the failing load never proceeds.
        descWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {

                AlertDialog.Builder builder = new AlertDialog.Builder(StoreGoodsDetailActivity.this);
                String message = "SSL Certificate error.";
                // Only four primary errors get their own text; any other keeps the generic
                // message. Every message then gets the not-loaded sentence appended.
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

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Acts only on ACTION_UP, so one back press cancels once. It returns true
                        // so the dialog's default back handling is skipped.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // The -1 and true defaults apply when the starting intent leaves out these extras.
        id = getIntent().getIntExtra("goods_id", -1);
        is_Distribution = getIntent().getBooleanExtra("is_Distribution", true);
        levelId = SpUtils.getInt(this, "levelId", -1);
        is_user = SpUtils.getInt(this, "isuser", 0);
        // The branches are checked in order, so levels 2 to 5 always get the restock button with
        // the cart controls hidden, even when is_user is 0. Otherwise, level 0 or is_user 0 shows
        // the cart and 立即购买. For level 1 with is_user 1, is_Distribution true hides the cart and
        // shows 立即进货. The button text chosen here is what onViewClicked later compares.
        if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            shoppingCarIcon.setVisibility(View.GONE);
            shopCarLayout.setVisibility(View.GONE);
            addShopCarButton.setVisibility(View.GONE);
            goodsInButton.setText("立即进货");
        } else if (levelId == 0 || is_user == 0) {
            shoppingCarIcon.setVisibility(View.VISIBLE);
            shopCarLayout.setVisibility(View.VISIBLE);
            addShopCarButton.setVisibility(View.VISIBLE);
            goodsInButton.setText("立即购买");
        } else if (levelId == 1) {
            if (is_Distribution) {//代销
                shoppingCarIcon.setVisibility(View.GONE);
                shopCarLayout.setVisibility(View.GONE);
                addShopCarButton.setVisibility(View.GONE);
                goodsInButton.setText("立即进货");
            } else {
                shoppingCarIcon.setVisibility(View.VISIBLE);
                shopCarLayout.setVisibility(View.VISIBLE);
                addShopCarButton.setVisibility(View.VISIBLE);
                goodsInButton.setText("立即购买");
            }
        }
        // Only the distribution flag picks the loader; levelId plays no part in this choice.
        if (is_Distribution) {//代销
            initData2();
        } else {
            initData();
        }
        // position indexes the images list, and that path is passed to LookPictureDetailActivity
        // as good_id.
        goodsBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(StoreGoodsDetailActivity.this, LookPictureDetailActivity.class);
                intent.putExtra("good_id", images.get(position));
                startActivity(intent);
            }
        });

        // When the check reports storage permission as always denied, a request with code 17
        // follows. A denial shows notpermession and closes the screen 2000 ms later, while a grant
        // does nothing further.
        if (PermissionUtils.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {

                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(StoreGoodsDetailActivity.this, R.string.notpermession, Toast.LENGTH_SHORT).show();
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
        // Only sets the content view; the view fields are bound separately in onCreate.
        setContentView(R.layout.activity_store_goods_detail);
    }

    /**
     * true shows the scroll content and the bottom bar and hides successLayout; false does the
     * reverse. The loaders pass false for a false status or a failed request.
     */
    public void initDataView(boolean e) {
        if (e) {
            contentScrollView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
        } else {
            contentScrollView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner hook that draws each entry of images with Glide, using zhi_figure while loading and
     * on failure.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).error(R.mipmap.zhi_figure).placeholder(R.mipmap.zhi_figure).into(imageView);
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }

    @Override
    public void showSuccess(String result) {

    }

    @Override
    public void showError(String msg) {
        // Shows the message as a toast; addShoppingCar routes its request errors here.
        Util.showTextToast(this, msg);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//改写物理返回键的逻辑
        // The back key finishes the activity at once and returns true, which consumes the key
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler through the view injector. The
        // views are looked up in the content view, so the layout set by initLayout must already be
        // in place.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back and the partner-store row both just finish the screen. The other four actions check
     * is_user first: 0 shows FirstLoginDialog, whose button clears all activities through
     * ActivityManager and opens LoginActivity. Otherwise, add-to-cart opens the sheet in cart
     * mode, both cart views open ShoppingCarActivity, and the main button acts on its current
     * text.
     */
    @OnClick({R.id.rlt_back, R.id.rlt_go_partner_store, R.id.tv_goods_in, R.id.iv_shopping_car, R.id.llt_shop_car, R.id.tv_add_shop_car})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rlt_go_partner_store:
                finish();
                break;
            case R.id.tv_add_shop_car://tv_add_shop_car
                if (is_user == 0) {
                    FirstLoginDialog dialog = new FirstLoginDialog();
                    dialog.setCommonAlertDialogListenerCallback(new FirstLoginDialog.CommonAlertDialogListenerCallback() {              /* 设置监听器 */
                        @Override
                        public void typeBtn() {
                            ActivityManager.getInstance().removeAllActivity();
                            Intent   intent = new Intent(App.INSTANCE,LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.showDialog(this, getSupportFragmentManager());
                } else {
                    // The flag is stored before the sheet opens; in cart mode the sheet hides the
                    // confirm-pay button.
                    isAddToCart = true;
                    showBuySheet(isAddToCart);
                }
                break;
            case R.id.iv_shopping_car:
                if (is_user == 0) {
                    FirstLoginDialog dialog1 = new FirstLoginDialog();
                    dialog1.setCommonAlertDialogListenerCallback(new FirstLoginDialog.CommonAlertDialogListenerCallback() {              /* 设置监听器 */
                        @Override
                        public void typeBtn() {
                            ActivityManager.getInstance().removeAllActivity();
                            Intent   intent = new Intent(App.INSTANCE,LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog1.showDialog(this, getSupportFragmentManager());
                } else {
                    intent = new Intent(this, ShoppingCarActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llt_shop_car:
                if (is_user == 0) {
                    FirstLoginDialog dialog1 = new FirstLoginDialog();
                    dialog1.setCommonAlertDialogListenerCallback(new FirstLoginDialog.CommonAlertDialogListenerCallback() {              /* 设置监听器 */
                        @Override
                        public void typeBtn() {
                            ActivityManager.getInstance().removeAllActivity();
                            Intent   intent = new Intent(App.INSTANCE,LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog1.showDialog(this, getSupportFragmentManager());
                } else {
                    intent = new Intent(this, ShoppingCarActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_goods_in:
                if (is_user == 0) {
                    FirstLoginDialog dialog1 = new FirstLoginDialog();
                    dialog1.setCommonAlertDialogListenerCallback(new FirstLoginDialog.CommonAlertDialogListenerCallback() {              /* 设置监听器 */
                        @Override
                        public void typeBtn() {
                            ActivityManager.getInstance().removeAllActivity();
                            Intent   intent = new Intent(App.INSTANCE,LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog1.showDialog(this, getSupportFragmentManager());
                } else {
                    // The text set in initData22 picks the action: 立即进货 opens
                    // BookingGoodsActivity, 立即购买 opens the sheet in buy mode, and any other text
                    // does nothing.
                    if ("立即进货".equals(goodsInButton.getText())) {
                        intent = new Intent(this, BookingGoodsActivity.class);
                        startActivity(intent);
                    } else if ("立即购买".equals(goodsInButton.getText())) {
                        isAddToCart = false;
                        showBuySheet(isAddToCart);
                    }
                }
                break;
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }
    }

    CustomDialog customDialog = null;
    /**
     * Quantity shared with the open sheet's stepper. It starts at 1 and is set back to 1 whenever
     * the sheet is dismissed.
     */
    int buyCount = 1;
    boolean isAddToCart = false;

    /**
     * Parses the trimmed text of the quantity box. If the text is not a whole number, such as
     * empty or abc, the stepper value buyCount is returned instead. Typed text never updates
     * buyCount, so with 5 typed and buyCount at 1, a tap on the plus button shows 2.
     */
    private int readBuyCount(EditText etBuyCount) {
        try {
            return Integer.parseInt(etBuyCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            return buyCount;
        }
    }

    /**
     * Builds a new bottom quantity sheet on every call. isAddCart true hides confirm-pay and
     * leaves only add-to-cart; false shows both buttons.
     */
    public void showBuySheet(boolean isAddCart) {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        View view = View.inflate(this, R.layout.dialog_shopping_style, null);

        ImageView iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        final EditText etBuyCount = (EditText) view.findViewById(R.id.et_buy_count);
        ImageView ivDecrease = (ImageView) view.findViewById(R.id.iv_decrease);
        ImageView ivIncrease = (ImageView) view.findViewById(R.id.iv_increase);
        Button btnAddShoppingCar = (Button) view.findViewById(R.id.btn_add_shopping_car);
        Button btnConfirmPay = (Button) view.findViewById(R.id.btn_confirm_pay);

        if (isAddCart) {
            btnConfirmPay.setVisibility(View.GONE);
        } else {
            btnConfirmPay.setVisibility(View.VISIBLE);
        }
        // Uses the first banner path as the thumbnail, or null when no image has loaded yet.
        Glide.with(this)
                .load(images.isEmpty() ? null : images.get(0))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into(iv_goods);
        tvPrice.setText("¥" + price);
        etBuyCount.setText("" + buyCount);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);  //添加动画
        dialog.show();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The size is taken from the display after show(). For example, a 1920 px tall screen
        // gives an 864 px tall sheet, at full display width.
        lp.height = (int) (display.getHeight() * 0.45); //高度设置为屏幕的0.45
        lp.width = display.getWidth() * 1; //宽度设置为屏幕
        dialog.getWindow().setAttributes(lp);

        ivDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stepper never goes below 1. At 1 the box is only rewritten, which also
                // replaces any typed text with 1.
                if (buyCount > 1) {
                    buyCount = buyCount - 1;
                    etBuyCount.setText("" + buyCount);
                } else {
                    etBuyCount.setText("" + buyCount);
                }
            }
        });

        ivIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one to buyCount and rewrites the box, replacing any typed value.
                buyCount = buyCount + 1;
                etBuyCount.setText("" + buyCount);

            }
        });

        btnAddShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the quantity read from the box; addShoppingCar dismisses the sheet once
                // the reply or error arrives.
                addShoppingCar(readBuyCount(etBuyCount), dialog);
            }
        });

        btnConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes skuId and the box quantity to the confirm-order screen, then closes the
                // sheet, which also resets buyCount.
                Intent intent = new Intent(StoreGoodsDetailActivity.this, StoreGoodsDetailConfirmOrderActivity.class);
                intent.putExtra("sku_id", skuId);
                intent.putExtra("num", readBuyCount(etBuyCount));
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resetting here means each new sheet starts at 1, however the previous one was
                // closed.
                buyCount = 1;
            }
        });
    }
}
