/*
 * Shows the signed-in user's profile and lets each field be edited. At start it reads the config
 * and the user from AppUtil and fills the views. Each row click opens a picker, dialog or photo
 * chooser; a selection writes into `user` and calls updateUser(), which either saves the login
 * response locally (userMode 1) or sends the fields through UpdateUserPresenter. Photos come back
 * in onActivityResult, are resolved to a file path, shown, compressed and uploaded, and
 * `photoType` tells setImage() and the upload callback whether the picture is the avatar or an
 * album entry. Location and work data files are downloaded once, their paths saved, then parsed
 * into two-level pickers.
 */
package com.yy.editinformation.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.ConfigResponse;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.model.SelectModel;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.AppUtils;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.LogUtil;
import com.miriria.base_self_innovate.util.StringUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yy.chat.utils.GG_TimeUtil;
import com.yy.editinformation.R;
import com.yy.editinformation.R2;
import com.yy.editinformation.adapter.PhotoAlbumAdapter;
import com.yy.editinformation.dialog.EditNickDlg;
import com.yy.editinformation.dialog.EditSignDlg;
import com.yy.editinformation.dialog.GG_SelectConfigDataDlg;
import com.yy.editinformation.dialog.GG_SelectPhotoDlg;
import com.yy.editinformation.listener.FileListener;
import com.yy.editinformation.model.CityModel;
import com.yy.editinformation.model.IndustryMapModel;
import com.yy.editinformation.model.IndustryModel;
import com.yy.editinformation.model.OccupationModel;
import com.yy.editinformation.model.ProvinceModel;
import com.yy.editinformation.mvp.addPhoto.AddPhotoPresenter;
import com.yy.editinformation.mvp.addPhoto.AddPhotoView;
import com.yy.editinformation.mvp.hobby.HobbyListPresenter;
import com.yy.editinformation.mvp.hobby.HobbyListView;
import com.yy.editinformation.mvp.updateUser.UpdateUserPresenter;
import com.yy.editinformation.mvp.updateUser.UpdateUserView;
import com.yy.editinformation.network.FileUploadNetWordResult;
import com.yy.editinformation.network.OkhttpUploadMultipleFileUtil;
import com.yy.editinformation.utils.DownloadUtil;
import com.yy.editinformation.utils.GG_PhotoToolUtil;
import com.yy.editinformation.utils.PhotoUtils;
import com.yy.editinformation.utils.ReadFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rx.Observer;
import rx.functions.Action1;

/**
 * The class is the callback target for the multi-select dialog and for the update-user and
 * add-photo presenters; its presenter callbacks close the progress dialog that updateUser() and
 * addPhoto() open.
 */
@Route(path = Constant.AROUTER_EDIT_PERSON_INFO)
public class GG_EditInformationActivity extends BaseActivity implements GG_SelectConfigDataDlg.OnSelectFinishListener, UpdateUserView, AddPhotoView {
    @BindView(R2.id.head_photo)
    ImageView headPhoto;
    @BindView(R2.id.nick)
    TextView nick;
    @BindView(R2.id.sex)
    TextView sex;
    @BindView(R2.id.age)
    TextView age;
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
    @BindView(R2.id.interest)
    TextView interest;
    @BindView(R2.id.personal_label)
    TextView personalLabel;
    @BindView(R2.id.photo_album_rcv)
    RecyclerView photoAlbumRcv;
    @BindView(R2.id.sport)
    TextView sport;
    @BindView(R2.id.sign)
    TextView sign;
    /**
     * Rebuilt on every select() call; it is held in a field so the custom layout's Cancel and
     * Finish buttons can reach the picker being shown.
     */
    private OptionsPickerView optionsPicker;
    /**
     * Built on the first selectLocation() call that finds it null, then reused, so the location
     * file is parsed at most once per activity instance.
     */
    private OptionsPickerView cityPicker;
    /**
     * Built lazily by selectWork() in the same way, so the work file is parsed at most once per
     * activity instance.
     */
    private OptionsPickerView workPicker;
    /**
     * Rebuilt on each selectConfigData() call, and held here for the same reason as optionsPicker.
     */
    private OptionsPickerView configPk;
    TimePickerView timePicker;
    /**
     * Source of the appearance, character and motion option lists used by selectConfigData().
     */
    private ConfigResponse config;
    /**
     * Taken from the stored login response in initCopyData(); every edit on this screen writes
     * into this object before updateUser() is called.
     */
    private UserVo user;
    private UpdateUserPresenter updateUserPresenter;
    /**
     * 1 means the next chosen image is the avatar, 2 an album photo. It is set just before the
     * photo dialog opens and read later by setImage() and by the upload success callback.
     */
    private int photoType = 1;
    private PhotoAlbumAdapter albumAdapter;
    private AddPhotoPresenter addPhotoPresenter;
    /**
     * Backing list of the album adapter. It holds the user's photos plus one trailing "" slot
     * while there are fewer than four, and it is refilled in place by initPhotoAlbum().
     */
    private List<String> tempPhotoList = new ArrayList<>();
    private HobbyListPresenter hobbyListPresenter;
    /**
     * Options for the interest dialog, each paired with its index in the server's hobby list.
     */
    private List<SelectModel> hobbyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg_edit_information);
        // Binding must follow setContentView(), otherwise the annotated views would not be found.
        ButterKnife.bind(this);
        fullScreen();
        updateUserPresenter = new UpdateUserPresenter(this);
        addPhotoPresenter = new AddPhotoPresenter(this);
        // Only the success callback does anything; failures leave hobbyList empty, so the interest
        // dialog then opens with no options.
        hobbyListPresenter = new HobbyListPresenter(new HobbyListView() {
            @Override
            public void onGetHobbyListSuccess(List<String> data) {
                // For data ["a","b"] this adds SelectModel(0,"a") and SelectModel(1,"b"),
                // appending to whatever the list already holds.
                for (int i = 0; i < data.size(); i++) {
                    hobbyList.add(new SelectModel(i, data.get(i)));
                }

            }

            @Override
            public void onGetHobbyListFailed(String msg) {

            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onMessageShow(String msg) {

            }
        });
        // Runs after the presenters exist, because init() calls hobbyListPresenter.
        init();
    }

    private void init() {
        // Must run first: initUser(), initPhotoAlbum() and getHobbyList() all read `user`.
        initCopyData();
        initUser();
        initPhotoAlbum();
        hobbyListPresenter.getHobbyList(user.getUserId());
    }

    private void initCopyData() {
        config = GsonUtil.GsonToBean(AppUtil.config(), ConfigResponse.class);
        user = AppUtil.getLoginResponse().getUserVo();
    }

    /**
     * A zero number or a null string is treated as unset and shown blank. Sex 1 shows 男 and any
     * other value 女. Area shows only the province when the city is null, otherwise
     * "province·city". Age, date and constellation all come from the single birth value.
     */
    private void initUser() {
        Glide.with(getBaseContext()).load(user.getFace()).circleCrop().into(headPhoto);
        nick.setText(user.getNick());
        sex.setText(user.getSex() == 1 ? "男" : "女");
        age.setText(user.getBirth() == 0 ? "" : getResources().getString(R.string.age_str, GG_TimeUtil.getAgeFromBirthTime(user.getBirth())));
        birth.setText(user.getBirth() == 0 ? "" : GG_TimeUtil.longToString(user.getBirth(), "yyyy-MM-dd"));
        constellation.setText(user.getBirth() == 0 ? "" : GG_TimeUtil.date2Constellation(GG_TimeUtil.longToString(user.getBirth(), "yyyy-MM-dd")));
        height.setText(user.getHeight() == 0 ? "" : (getResources().getString(R.string.height_str, String.valueOf(user.getHeight()))));
        weight.setText(user.getWeight() == 0 ? "" : (getResources().getString(R.string.weight_str, String.valueOf(user.getWeight()))));
        area.setText(user.getPro() == null ? "" : (user.getCity() == null ? user.getPro() : (user.getPro() + "·" + user.getCity())));
        work.setText(user.getOccupation() == null ? "" : user.getOccupation());
        appearance.setText(user.getAppearance() == null ? "" : user.getAppearance());
        character.setText(user.getCharacter() == null ? "" : user.getCharacter());
        // Hobbies are joined with commas by getListString(); with no hobbies the view keeps its
        // layout text.
        if (user.getHobbyList() != null && user.getHobbyList().size() > 0) {
            interest.setText(getListString(user.getHobbyList()));
        }
        // An empty or null sign leaves the layout's default text in place.
        if (!TextUtils.isEmpty(user.getSign())) {
            sign.setText(user.getSign());
        }
    }

    /**
     * Fills the album grid. A null photo list leaves the grid unbuilt. For 0 to 3 photos a "" slot
     * is appended as the add tile; at 4 or more no slot is added. Example: 2 photos give [p1, p2,
     * ""], three cells. The adapter and its click listener are created once, and later calls only
     * refresh the shared list and notify.
     */
    private void initPhotoAlbum() {
        if (user.getPhotoList() == null) {
            return;
        } else {
            tempPhotoList.clear();
            if (user.getPhotoList().size() == 0) {
                tempPhotoList.addAll(user.getPhotoList());
                tempPhotoList.add("");
            } else if (user.getPhotoList().size() < 4) {
                tempPhotoList.addAll(user.getPhotoList());
                tempPhotoList.add("");
            } else {
                tempPhotoList.addAll(user.getPhotoList());
            }
            if (albumAdapter == null) {
                albumAdapter = new PhotoAlbumAdapter(R.layout.rcv_photo_ablum_item, tempPhotoList);
                // Four columns hold the maximum of four photos, or three photos plus the add slot,
                // in one row.
                GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 4);
                photoAlbumRcv.setLayoutManager(manager);
                photoAlbumRcv.setAdapter(albumAdapter);
                albumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        if (view.getId() == R.id.photo) {
                            // The limit is checked against the user's real list, not
                            // tempPhotoList, so the empty slot is not counted.
                            if (user.getPhotoList().size() >= 4) {
                                showCustomToast("最多上传四张哦");
                                return;
                            }
                            RxPermissions permissions = new RxPermissions(GG_EditInformationActivity.this);
                            // The photo dialog opens only when read permission is granted; a
                            // refusal does nothing here.
                            permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                photoType = 2;
                                                new GG_SelectPhotoDlg(GG_EditInformationActivity.this).show();
                                            }
                                        }
                                    });

                        }
                        // The adapter positions of real photos match indexes in
                        // user.getPhotoList(), because tempPhotoList starts with the same photos
                        // in the same order.
                        if (view.getId() == R.id.delete) {
                            List<String> photoList = user.getPhotoList();
                            photoList.remove(position);
                            user.setPhotoList(photoList);
                            // In local mode the edited user is saved; otherwise the remaining list
                            // is sent by addPhoto(). In both cases the grid is then rebuilt from
                            // the edited list.
                            if (user.getUserMode() == 1) {
                                updateUser();
                                initPhotoAlbum();
                            } else {
                                addPhoto();
                                initPhotoAlbum();
                            }
                        }
                    }
                });
            } else {
                albumAdapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick({R2.id.back
            , R2.id.head_rl
            , R2.id.nick_rl
            , R2.id.sex_rl
            , R2.id.age_rl
            , R2.id.birth_rl
            , R2.id.constellation_rl
            , R2.id.height_rl
            , R2.id.weight_rl
            , R2.id.area_rl
            , R2.id.work_rl
            , R2.id.appearance_rl
            , R2.id.character_rl
            , R2.id.interest_rl
            , R2.id.personal_label_rl
            , R2.id.sport_rl
            , R2.id.sign_rl
    })
    public void onViewClicked(View view) {
        // Rows are told apart by comparing ids with R values in an if chain; the annotation lists
        // the R2 ids it binds.
        int i = view.getId();
        if (i == R.id.back) {
            finish();

        } else if (i == R.id.head_rl) {
            // The avatar path asks for write storage permission, sets photoType to 1 and opens the
            // same photo dialog as the album.
            RxPermissions permissions = new RxPermissions(this);
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        photoType = 1;
                        new GG_SelectPhotoDlg(GG_EditInformationActivity.this).show();
                    } else {
                        showCustomToast("未授予读取外部存储权限");
                    }
                }
            });
        } else if (i == R.id.nick_rl) {
            EditNickDlg dlg = new EditNickDlg(GG_EditInformationActivity.this);
            dlg.show();
            // The listener is attached after show(). Confirming updates the view, the model and
            // then saves.
            dlg.setOnConFirmClickListener(newNick -> {
                nick.setText(newNick);
                user.setNick(newNick);
                updateUser();
            });

        } else if (i == R.id.sign_rl) {
            EditSignDlg dlg = new EditSignDlg(GG_EditInformationActivity.this);
            dlg.show();
            dlg.setOnConFirmClickListener(sign -> {
                GG_EditInformationActivity.this.sign.setText(sign);
                user.setSign(sign);
                updateUser();
            });
        } else if (i == R.id.sex_rl) {

        } else if (i == R.id.birth_rl
                || i == R.id.age_rl
                || i == R.id.constellation_rl) {
            // All three rows derive from the birth date, so they share one date picker that sets
            // all three.
            selectBirth();
        } else if (i == R.id.height_rl) {
            // Type 12 picks height and type 4 weight. The array entries must parse as integers,
            // because select() runs Integer.valueOf on the chosen entry.
            select(12, Arrays.asList(getBaseContext().getResources().getStringArray(R.array.height)));

        } else if (i == R.id.weight_rl) {
            select(4, Arrays.asList(getBaseContext().getResources().getStringArray(R.array.weight)));

        } else if (i == R.id.area_rl) {
            // With no saved location file, the file is downloaded on a background thread.
            // fileListener then saves its path and opens the picker, so later clicks go straight
            // to selectLocation().
            if (StringUtil.isBlank(AppUtils.getLocationPath())) {
                showProgressDlg();
                /**
                 * 下载数据文件
                 */
                new Thread(() -> {
                    DownloadUtil.download(GG_EditInformationActivity.this, AppUtil.config().getConfigVo().getLocationDataUrl(), fileListener);
                }).start();
            } else {
                selectLocation();

            }

        } else if (i == R.id.work_rl) {
            // As with the location file: downloaded the first time, then read from the saved path.
            if (StringUtil.isBlank(AppUtils.getWorkPath())) {
                showProgressDlg();
                new Thread(() -> DownloadUtil.download(GG_EditInformationActivity.this, AppUtil.config().getConfigVo().getWorkDataUrl(), workFileListener)).start();
            } else {
                selectWork();
            }

        } else if (i == R.id.appearance_rl) {
            // Appearance, character and sport use the config's option lists through types 7, 8 and
            // 11.
            selectConfigData(7);

        } else if (i == R.id.character_rl) {
            selectConfigData(8);

        } else if (i == R.id.interest_rl) {
            // Multi-select dialog of type 9; the chosen strings come back through selectFinish().
            GG_SelectConfigDataDlg dlg = new GG_SelectConfigDataDlg(GG_EditInformationActivity.this, 9, hobbyList);
            dlg.setOnSelectFinishListener(this);
            dlg.show();

        } else if (i == R.id.personal_label_rl) {

        } else if (i == R.id.sport_rl) {
            selectConfigData(11);

        }
    }

    //选择日期
    private void selectBirth() {
        // A new picker is built on each call. Dates giving an age under 18 are rejected with a
        // toast and change nothing. Otherwise age, birth and constellation are refreshed and birth
        // is saved through updateUser().
        timePicker = new TimePickerBuilder(GG_EditInformationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (GG_TimeUtil.getAgeFromBirthTime(GG_TimeUtil.dateToLong(date)) < 18) {
                    showCustomToast("未满18岁哦,请重新选择");
                } else {
                    age.setText(getBaseContext().getResources().getString(R.string.age_str, GG_TimeUtil.getAgeFromBirthTime(GG_TimeUtil.dateToLong(date))));
                    birth.setText(GG_TimeUtil.dateToString(date, "yyyy-MM-dd"));
                    constellation.setText(GG_TimeUtil.date2Constellation(GG_TimeUtil.formatDateTime(date, "yyyy-MM-dd")));
                    user.setBirth(GG_TimeUtil.dateToLong(date));
                    updateUser();
                }

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {

                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    tvCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            timePicker.dismiss();
                        }
                    });
                    tvFinish.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData() fires onTimeSelect with the wheel's current date;
                            // dismiss() follows so the picker closes once a date is taken.
                            timePicker.returnData();
                            timePicker.dismiss();
                        }
                    });
                })
                .setOutSideCancelable(false)
                .build();
        timePicker.show();
    }
    //选择器
    private void select(int type, List<String> pickerList) {
        // `type` picks which field the chosen entry writes to, and options1 indexes pickerList.
        // Example: type 12 with entry "170" sets the height text from height_str and height 170.
        // After the switch updateUser() runs for every type.
        optionsPicker = new OptionsPickerBuilder(GG_EditInformationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (type) {

                    case 1://性别
                        sex.setText(pickerList.get(options1));
                        // The index is shifted by one, so the first entry stores sex 1 and the
                        // second 2.
                        user.setSex((byte) (options1 + 1));
                        break;
                    case 3://星座
                        constellation.setText(pickerList.get(options1));
                        user.setConstellation(pickerList.get(options1));
                        break;
                    case 12://身高
                        height.setText(getResources().getString(R.string.height_str, pickerList.get(options1)));
                        user.setHeight(Integer.valueOf(pickerList.get(options1)));
                        break;
                    case 4://体重
                        weight.setText(getResources().getString(R.string.weight_str, pickerList.get(options1)));
                        user.setWeight(Integer.valueOf(pickerList.get(options1)));
                        break;
                    case 2://年龄

                        age.setText(getResources().getString(R.string.age_str, Integer.valueOf(pickerList.get(options1))));
                        user.setAge(Integer.valueOf(pickerList.get(options1)));

                }
                updateUser();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.dismiss();
                    }
                });
                tvFinish.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
            }
        }).setLabels(type == 2 ? "岁" : (type == 4 ? "kg" : (type == 12 ? "cm" : "")), "", "")
                .build();
        optionsPicker.setPicker(pickerList);
        optionsPicker.show();
    }

    //配置
    private void selectConfigData(int type) {
        // Only 7, 8 and 11 are accepted; any other type throws IllegalStateException before a
        // picker is built.
        List<SelectModel> finalData = new ArrayList<>();
        if (type != 7 && type != 8 && type != 11) {
            throw new IllegalStateException("Unexpected value: " + type);
        }
        finalData.addAll(type == 7 ? config.getConfigVo().getAppearanceList() : type == 8 ? config.getConfigVo().getCharacterList() : config.getConfigVo().getMotionList());
        configPk = new OptionsPickerBuilder(GG_EditInformationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each case stores both the display text (detail) and its position code (pos) on
                // the user before saving.
                switch (type) {

                    case 7://外貌
                        appearance.setText(finalData.get(options1).getDetail());
                        user.setAppearance(finalData.get(options1).getDetail());
                        user.setAppearanceType(finalData.get(options1).getPos());
                        break;
                    case 8://性格
                        character.setText(finalData.get(options1).getDetail());
                        user.setCharacter(finalData.get(options1).getDetail());
                        user.setCharacterType(finalData.get(options1).getPos());

                        break;
                    case 11://运动
                        sport.setText(finalData.get(options1).getDetail());
                        user.setMotion(finalData.get(options1).getDetail());
                        user.setMotionType(finalData.get(options1).getPos());

                        break;
                }
                updateUser();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        configPk.dismiss();
                    }
                });
                tvFinish.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        configPk.returnData();
                        configPk.dismiss();
                    }
                });
            }
        })
                .setOutSideCancelable(false)
                .build();
        configPk.setPicker(finalData);
        configPk.show();


    }

    //城市
    private void selectLocation() {
        // Reads the downloaded JSON at the saved path into provinces. cityModels is a parallel
        // list in which index i holds province i's cities, so the picker's two indexes line up
        // with both lists.
        String path = AppUtils.getLocationPath();
        if (cityPicker == null) {
            String result = ReadFileUtil.getLocation(path);
            ArrayList<ProvinceModel> provinceModels = (ArrayList<ProvinceModel>) GsonUtil.GsonToList(result, ProvinceModel.class);

            ArrayList<ArrayList<CityModel>> cityModels = new ArrayList<>();
            ArrayList<ProvinceModel> provinceNameModels = new ArrayList<>();
            provinceNameModels.addAll(provinceModels);
            for (int ii = 0; ii < provinceModels.size(); ii++) {
                cityModels.add(provinceModels.get(ii).getCityList());
            }
            cityPicker = new OptionsPickerBuilder(GG_EditInformationActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The text is "province,city", or the province alone when it has no cities. In
                    // that case cityCode is stored as 0 and the city as null. The names are kept
                    // beside the codes, so initUser() shows them again.
                    area.setText(provinceNameModels.get(options1).getName()
                            + (cityModels.get(options1).size() == 0 ? "" : ("," + cityModels.get(options1).get(options2).getName())));
                    // The codes are the values sent to the server by updateUser().
                    user.setProCode(provinceNameModels.get(options1).getCode());
                    user.setCityCode(cityModels.get(options1).size() == 0 ? 0 : cityModels.get(options1).get(options2).getCode());
                    user.setPro(provinceNameModels.get(options1).getName());
                    user.setCity(cityModels.get(options1).size() == 0 ? null : cityModels.get(options1).get(options2).getName());
                    updateUser();
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    tvCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cityPicker.dismiss();
                        }
                    });
                    tvFinish.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cityPicker.returnData();
                            cityPicker.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .build();
            // Two wheels: a province, then the cities of that province.
            cityPicker.setPicker(provinceNameModels, cityModels);
        }
        cityPicker.show();

    }

    //行业工作
    private void selectWork() {
        // The work file holds a "campus" list of maps from industry name to an array of occupation
        // names. Each map key becomes one industry, and its occupation list is added to
        // occupationModels in the same step, so both lists share indexes.
        String path = AppUtils.getWorkPath();
        if (workPicker == null) {
            String result = ReadFileUtil.getWork(path);
            IndustryMapModel raw = GsonUtil.GsonToBean(result, IndustryMapModel.class);
            ArrayList<IndustryModel> industryModels = new ArrayList<>();
            ArrayList<ArrayList<OccupationModel>> occupationModels = new ArrayList<>();
            for (int i = 0; i < raw.getCampus().size(); i++) {
                HashMap<String, String[]> tempMap = raw.getCampus().get(i);
                // Keys are read in HashMap iteration order, which need not match the order in the
                // file.
                Set<String> keySet = tempMap.keySet();
                if (!keySet.isEmpty()) {
                    Iterator<String> iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        IndustryModel industry = new IndustryModel();
                        industry.setName(key);
                        String[] value = tempMap.get(key);
                        ArrayList<OccupationModel> occupation = new ArrayList<>();
                        // Example: the entry "IT" → ["dev","qa"] gives industry IT with
                        // occupations dev and qa; choosing (0,1) later gives "IT,qa".
                        for (int ii = 0; ii < value.length; ii++) {
                            OccupationModel model = new OccupationModel();
                            model.setName(value[ii]);
                            occupation.add(model);
                        }
                        industry.setOccupationModels(occupation);
                        industryModels.add(industry);
                        occupationModels.add(occupation);
                    }
                }
            }
            workPicker = new OptionsPickerBuilder(GG_EditInformationActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    work.setText(industryModels.get(options1).getName()
                            + (occupationModels.get(options1).size() == 0 ? "" : ("," + occupationModels.get(options1).get(options2).getName())));
                    // The occupation is stored as one joined string, the same text shown in the
                    // view, rather than as codes.
                    user.setOccupation(industryModels.get(options1).getName()
                            + (occupationModels.get(options1).size() == 0 ? "" : ("," + occupationModels.get(options1).get(options2).getName())));
                    updateUser();
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    tvCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            workPicker.dismiss();
                        }
                    });
                    tvFinish.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            workPicker.returnData();
                            workPicker.dismiss();
                        }
                    });
                }
            })
                    .setOutSideCancelable(false)
                    .build();
            workPicker.setPicker(industryModels, occupationModels);
        }
        workPicker.show();

    }

    /**
     * Joins the items with commas and no trailing comma: [a,b,c] gives "a,b,c", [a] gives "a", and
     * an empty list gives "". dataPos counts from 1 so the last item gets no separator.
     */
    private String getListString(List<String> data) {
        StringBuilder sb = new StringBuilder();
        int dataPos = 1;
        for (String single : data) {
            sb.append(single);
            sb.append(data.size() >= 2 ? (dataPos == data.size() ? "" : ",") : "");
            dataPos++;
        }
        return sb.toString();
    }

    private String getPhotoAbsolutePath(Uri imageUri) {
        String path = "";
        if (DocumentsContract.isDocumentUri(getBaseContext(), imageUri)) {
            String docId = DocumentsContract.getDocumentId(imageUri);
            // Media document ids look like "image:42", and downloads kept in the media store like
            // "msf:42". The part after the colon is the row _ID in the external images table.
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority()) || docId.startsWith("msf:")) {
                // Index 1 is the part after the first colon, e.g. "42" from "image:42".
                String id = docId.split(":")[1];
                // The id is placed straight into the selection string, so the query matches that
                // single row.
                String selection = MediaStore.Images.Media._ID + "=" + id;
                path = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if (docId.startsWith("raw:")) {
                // A raw download document id is the file's path itself.
                path = docId.substring(4);
            } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                // Other download document ids are plain numbers, parsed as a long.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                path = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // A plain content URI, not a document URI, is queried directly with no selection.
            path = getImagePath(imageUri, null);
        }
        return path;
    }

    /**
     * Queries the URI and reads the DATA column of the first row. It returns null when the
     * resolver gives no cursor or the cursor is empty, and closes the cursor in every other case.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getBaseContext().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Shows the local image at once. For the avatar the local path becomes the face; for the album
     * it is appended to the list and the grid is rebuilt. upImageFile() later replaces this path
     * with the server's address.
     */
    private void setImage(String path) {
        switch (photoType) {
            case 1:
                user.setFace(path);
                Glide.with(this).load(path).circleCrop().into(headPhoto);
                break;
            case 2:
                user.getPhotoList().add(path);
                user.setPhotoList(user.getPhotoList());
                initPhotoAlbum();
                break;
        }
        // Saved with the local path for now; after a successful upload the server address is saved
        // again.
        updateUser();
    }

    private void updateUser() {
        // The mode is read from the stored login response, not from `user`.
        if (AppUtil.getLoginResponse().getUserVo().getUserMode() == 1) {
            LoginResponse loginResponse = AppUtil.getLoginResponse();
            // Local mode stores the whole user object in the login response, which then serves as
            // the saved profile.
            loginResponse.setUserVo(user);
            AppUtil.saveLoginResponse(loginResponse);
            showCustomToast("修改成功");
        } else {
            showProgressDlg();
            // Remote mode sends exactly these eleven fields. Appearance, character, motion and
            // hobbies are not part of this call; the result arrives in updateSuccess() or
            // updateFailed().
            updateUserPresenter.UpdateUser(user.getUserId(),
                    user.getNick(),
                    user.getFace(),
                    user.getSex(),
                    user.getBirth(),
                    user.getProCode(),
                    user.getCityCode(),
                    user.getOccupation(),
                    user.getHeight(),
                    user.getWeight(),
                    user.getSign());
        }

    }

    /**
     * Uploads the compressed image. Local mode skips the upload entirely, so the local path set by
     * setImage() stays in place. A missing file shows a toast and closes the progress dialog.
     */
    private void upImageFile(String filePath) {
        if (user.getUserMode() == 1) {
            return;
        }
        showProgressDlg();
        File file = new File(filePath);
        if (!file.exists()) {
            showCustomToast("图片文件不存在");
            dissmissProgressDlg();
            return;
        }
        new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
            @Override
            public void onBeforeUpload() {

            }

            @Override
            public void onProgress(long totalSize, long bytesWritten, boolean isDone) {
                /**
                 * 可利用进度来构建进度条
                 */
            }

            @Override
            public void onUploadSuccess(FileUploadNetWordResult result) {
                dissmissProgressDlg();
                // Only code 1000 counts as success; any other code shows a retry toast and leaves
                // the local path in the model.
                if (result.getCode() == 1000) {
                    // photoType is read when the upload finishes, so it still reflects the choice
                    // made before the photo dialog opened.
                    if (photoType == 1) {
                        //头像
                        user.setFace(result.getData());
                        // The avatar goes through updateUser(), which sends the face field.
                        updateUser();

                    } else {
                        //相册
                        user.getPhotoList().set(user.getPhotoList().size() - 1, result.getData());
                        // The server's address replaces the local path setImage() appended, and the
                        // whole list is then sent by addPhoto().
                        user.setPhotoList(user.getPhotoList());
                        addPhoto();

                    }
                } else {
                    showCustomToast("上传失败，请重试");

                }
            }

            @Override
            public void onUploadFail(String msg) {
                /**
                 * 对应关闭进度条
                 */
                LogUtil.d("uploadFail:" + msg);
                dissmissProgressDlg();
                // The failure message is shown as given by the upload helper.
                showCustomToast(msg);


            }

            @Override
            public void onAfterUpload() {

            }
        }).upload(Constant.PROXY_SERVER_URL + "/api/file/upload", file, 1);
    }

    /**
     * Sends the whole album as one comma-joined string, e.g. "u1,u2". addPhotoSuccess() then
     * stores the user locally.
     */
    private void addPhoto() {
        showProgressDlg();
        addPhotoPresenter.AddPhoto(user.getUserId(), getListString(user.getPhotoList()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 reads the camera image through the URI held in GG_PhotoToolUtil; 5002 reads the URI
        // returned in the intent.
        switch (requestCode) {
            case 5001:
                if (resultCode == RESULT_OK) {
                    String path = getPhotoAbsolutePath(GG_PhotoToolUtil.imageUriFromCamera);
                    // setImage() runs before the upload so the new photo is the last list entry,
                    // which the upload callback then replaces by index.
                    setImage(path);
                    // The full-size path is shown, while a compressed copy is what gets uploaded.
                    String filePath = PhotoUtils.compressAndSave(PhotoUtils.getSmallBitmap(path));
                    upImageFile(filePath);
                }
                break;
            case 5002:
                if (resultCode == RESULT_OK) {
                    Uri path = data.getData();
                    // Keeps only the read and write grant bits the picker gave, which are the
                    // flags that takePersistableUriPermission() accepts.
                    int modeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        ContentResolver resolver = BaseApplication.getINSTANCE().getContentResolver();
                        resolver.takePersistableUriPermission(path, modeFlags);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }

                    if (path != null) {
                        String mPath = getPhotoAbsolutePath(path);
                        setImage(mPath);
                        String filePath = PhotoUtils.compressAndSave(PhotoUtils.getSmallBitmap(mPath));
                        upImageFile(filePath);
                    }

                }
                break;

        }
    }

    /**
     * On success the path is saved so later area clicks skip the download, and the picker opens at
     * once. On failure only the progress dialog closes.
     */
    FileListener fileListener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            dissmissProgressDlg();
            //下载下来的路径保存起来
            AppUtils.saveLocationPath(path);
            selectLocation();

        }

        @Override
        public void onFail() {
            dissmissProgressDlg();
        }
    };
    /**
     * Same flow as fileListener, for the work data file and the work picker.
     */
    FileListener workFileListener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            dissmissProgressDlg();
            AppUtils.saveWorkPath(path);
            selectWork();

        }

        @Override
        public void onFail() {
            dissmissProgressDlg();
        }
    };

    /**
     * Presenter lifecycle callbacks are left empty; the progress dialog is handled in the success
     * and failure methods.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {

    }

    @Override
    public void selectFinish(int type, List<String> data) {
        // Type 9 sets the hobbies on the UserVo returned by the stored login response, not through
        // `user`, and then saves.
        if (type == 9) {
            interest.setText(getListString(data));
            AppUtil.getLoginResponse().getUserVo().setHobbyList(data);
            updateUser();

        } else if (type == 10) {
            // Type 10 only changes the label text before saving; nothing is written to the user
            // model.
            personalLabel.setText(getListString(data));
            updateUser();
        }
    }

    @Override
    public void updateSuccess(NetWordResult result) {
        LogUtil.d("updateSuccess:" + GsonUtil.GsonToString(result));
        dissmissProgressDlg();
        // Codes 0 and 1000 both count as success; otherwise the server's message is shown.
        showCustomToast((result.getCode() == 0 || result.getCode() == 1000) ? "修改成功" : result.getMessage());
    }

    @Override
    public void updateFailed(String msg) {
        dissmissProgressDlg();
        showCustomToast(msg);
    }

    @Override
    public void addPhotoSuccess(NetWordResult result) {
        dissmissProgressDlg();
        // On success the edited user, with its new photo list, is written back into the stored
        // login response, so the album survives a restart.
        if (result.getCode() == 0 || result.getCode() == 1000) {
            LoginResponse loginResponse = AppUtil.getLoginResponse();
            loginResponse.setUserVo(user);
            AppUtil.saveLoginResponse(loginResponse);
        }
    }

    @Override
    public void addPhotoFailed(String msg) {
        dissmissProgressDlg();
        showCustomToast(msg);
    }
}
