/*
 * Shows another user's profile in a collapsing layout: a photo banner, text rows formatted from
 * string resources, and two horizontal tag lists. The data comes from a serializable "userVo"
 * intent extra. onCreate binds the views, reads the extras and calls init. init sets the chat
 * button's visibility, fills the views from userVo, and listens to the app bar's scroll offset to
 * swap the back icon and the toolbar background. The back view closes the screen; the chat button
 * routes to the chat screen with the user's id, nickname and getImId value, or shows a toast when
 * no user was passed.
 */
package com.yy.editinformation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.LogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.yy.chat.utils.GG_TimeUtil;
import com.yy.editinformation.R;
import com.yy.editinformation.R2;
import com.yy.editinformation.adapter.InterestAdapter;
import com.yy.editinformation.adapter.LabelAdapter;
import com.yy.editinformation.utils.GlideImageLoader;
import com.yy.editinformation.utils.WB_RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this activity under the route path held in Constant, so ARouter can open it by that
 * path.
 */
@Route(path = Constant.AROUTER_OTHER_PERSON_INFO)
public class GG_OtherPersonInformationActivity extends BaseActivity {

    @BindView(R2.id.banner)
    Banner banner;

    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.back_img)
    ImageView backImg;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.nick)
    TextView nick;
    @BindView(R2.id.age)
    TextView age;
    @BindView(R2.id.sex_img)
    ImageView sexImg;
    @BindView(R2.id.birth)
    TextView birth;
    @BindView(R2.id.constellation)
    TextView constellation;
    @BindView(R2.id.height)
    TextView height;
    @BindView(R2.id.weight)
    TextView weight;
    @BindView(R2.id.area)
    TextView area;
    @BindView(R2.id.work)
    TextView work;
    @BindView(R2.id.appearance)
    TextView appearance;
    @BindView(R2.id.character)
    TextView character;
    @BindView(R2.id.interest_rcv)
    RecyclerView interest_rcv;
    @BindView(R2.id.personal_label_rcv)
    RecyclerView personal_label_rcv;
    @BindView(R2.id.sport)
    TextView sport;
    /**
     * Its background switches between the boy and girl drawables according to getSex in
     * initUserData.
     */
    @BindView(R2.id.sex_age_ll)
    LinearLayout sexAgeLl;
    @BindView(R2.id.appearance_ll)
    LinearLayout appearance_ll;
    @BindView(R2.id.character_ll)
    LinearLayout character_ll;
    @BindView(R2.id.interest_ll)
    LinearLayout interest_ll;
    @BindView(R2.id.personal_label_ll)
    LinearLayout personal_label_ll;
    /**
     * Hidden when the screen is opened with isChat set to true.
     */
    @BindView(R2.id.chat_btn)
    LinearLayout chat_btn;
    /**
     * Read from the isChat extra, defaulting to false when it is absent.
     */
    boolean isChat;

    /**
     * The profile being shown. It stays null when the intent has no extras or no "userVo" entry,
     * and then initUserData fills nothing.
     */
    UserVo userVo;
    private InterestAdapter interestAdapter;
    private LabelAdapter labelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_person_information);
        // Binding comes before init, since init and the listener it adds use the bound views.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // getExtras returns null when the intent carries no extras. This check keeps
        // getSerializable from being called on null.
        if(getIntent().getExtras()!=null){
            userVo = (UserVo) getIntent().getExtras().getSerializable("userVo");
        }
        LogUtil.d("personInfoMation  userVo :" +GsonUtil.GsonToString(userVo));
        isChat = getIntent().getBooleanExtra("isChat", false);
        fullScreen();
        // init runs after userVo and isChat are read, because both decide what it shows.
        init();
    }

    private void init() {
        // true removes the chat button from the layout (GONE); false shows it.
        chat_btn.setVisibility(isChat ? View.GONE : View.VISIBLE);
        initUserData();
        appBarListener();
    }

    private void initUserData() {
        // With no user, every view keeps its layout default. init still adds the app bar listener
        // afterwards.
        if (userVo == null) return;

        // The banner is set up only when the photo list exists. A null list leaves the banner
        // untouched, while an empty list falls back to the face image.
        if (userVo.getPhotoList() != null) {
            //相册列表
            List<String> list_path = new ArrayList<>();
            //相册为空时轮播图显示用户头像
            list_path.add(userVo.getFace());
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());

            // Example: with three photos, those three rotate. With zero photos, the one-item list
            // holding getFace is shown instead.
            banner.setImages(userVo.getPhotoList().size() != 0 ?
                    userVo.getPhotoList() : list_path);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置自动轮播
            banner.isAutoPlay(true);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
            // The cast requires the indicator's parent to give it RelativeLayout params. The
            // indicator then gets a 34-pixel bottom margin and no other margins.
            LinearLayout indicatory = banner.findViewById(R.id.circleIndicator);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatory.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 34);
            indicatory.setLayoutParams(layoutParams);
        }

        //用户昵称
        nick.setText(userVo.getNick());

        //性别图标
        sexImg.setImageResource(userVo.getSex() == 1 ? R.drawable.sex_boy : R.drawable.sex_girl);
        //性别年龄布局背景
        sexAgeLl.setBackgroundResource(userVo.getSex() == 1 ? R.drawable.sex_boy_bg : R.drawable.sex_girl_bg);

        //年龄
        age.setText(userVo.getAge() + "");
        //生日
        birth.setText(Html.fromHtml(getResources().getString(R.string.person_birth, GG_TimeUtil.formatDateTime(userVo.getBirth(), "MM月dd日"))));

        //星座
        constellation.setText(Html.fromHtml(getResources().getString(R.string.person_constellation,
                GG_TimeUtil.date2Constellation(GG_TimeUtil.formatDateTime(userVo.getBirth(), "yyyy-MM-dd")))));
        //身高
        height.setText(Html.fromHtml(getResources().getString(R.string.person_height, userVo.getHeight())));
        //体重
        weight.setText(Html.fromHtml(getResources().getString(R.string.person_weight, userVo.getWeight())));
        //地区
        area.setText(Html.fromHtml(getResources().getString(R.string.person_area, userVo.getPro() + userVo.getCity())));
        //职业
        work.setText(Html.fromHtml(getResources().getString(R.string.person_work, userVo.getOccupation())));
        //颜值
        appearance.setText(userVo.getAppearance() != null ? userVo.getAppearance() : "");
        //性格
        character.setText(userVo.getCharacter());
        //运动
        sport.setText(userVo.getMotion());

        // Both list setups read userVo directly, which is non-null here because of the early
        // return at the top.
        initInterestRCV();

        initLabelRCV();
    }

    //初始化兴趣标签列表
    private void initInterestRCV() {
        // addItemDecoration adds to any decorations already present. The interest list therefore
        // expects this setup to run once per view, and a second call would stack a second
        // decoration.
        interestAdapter = new InterestAdapter(R.layout.rcv_interest_item, userVo.getHobbyList());
        // Horizontal and not reversed, so tags run left to right in a single scrolling row.
        interest_rcv.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
        interest_rcv.setAdapter(interestAdapter);
        interest_rcv.addItemDecoration(new WB_RecyclerViewItem(8, 0));
    }

    //初始化个人标签列表
    private void initLabelRCV() {
        // Same setup as the interest list, fed from getLabelList instead of getHobbyList.
        labelAdapter = new LabelAdapter(R.layout.rcv_label_item, userVo.getLabelList());
        personal_label_rcv.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
        personal_label_rcv.setAdapter(labelAdapter);
        personal_label_rcv.addItemDecoration(new WB_RecyclerViewItem(8, 0));
    }

    //AppBar滑动时切换返回图标和标题栏背景
    private void appBarListener() {
        // verticalOffset is 0 when the app bar is fully expanded. It becomes more negative as the
        // bar collapses, down to minus getTotalScrollRange.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Expanded: the back_white icon over a toolbar colored #00FFFFFF, whose alpha byte
                // 00 makes it fully transparent.
                if(verticalOffset == 0){
                    backImg.setImageResource(R.drawable.back_white);
                    toolbar.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                }else if(Math.abs(verticalOffset)>=appbar.getTotalScrollRange()){
                    // Fully collapsed: with a scroll range of 300, an offset of -300 gives abs 300
                    // >= 300. That selects the gg_back icon and an opaque white toolbar.
                    backImg.setImageResource(R.drawable.gg_back);
                    toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }else {
                    // Any partial collapse, for example -150 out of 300, keeps the expanded look.
                    // The toolbar only turns opaque at full collapse.
                    backImg.setImageResource(R.drawable.back_white);
                    toolbar.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                }
            }
        });
    }

    /**
     * Handles both bound clicks and tells them apart by the clicked view's id.
     */
    @OnClick({R2.id.back, R2.id.chat_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if(view.getId()==R.id.chat_btn){
            // The chat route needs the user's id, nickname and getImId value. Without a user, no
            // navigation happens.
            if(userVo!=null) {
                LogUtil.d("userVo:"+GsonUtil.GsonToString(userVo));
                // Builds the route to "/chat/chat" with the extras toUserId, toUserName and
                // toUserImId; navigation() then starts it.
                ARouter.getInstance().build("/chat/chat")
                        .withLong("toUserId", userVo.getUserId())
                        .withString("toUserName", userVo.getNick())
                        .withString("toUserImId", userVo.getImId())
                        .navigation();
            }else {
                // Tells the user that chat cannot open without user information.
                showCustomToast("无用户信息无法跳转聊天");
            }
        }

    }
}
