/*
 * Loads the room list for a label and the details of a practice room, reporting both to the
 * RoomContract view. Both requests go through RxHelper.transformer and register their Disposable
 * with addSubscribe, and both call onLoadFinished on completion. Both also turn a missing part of
 * the response into a call to the local onError with a fixed message, which reaches the view
 * through showError just like a request failure. The two methods share no state.
 */
package com.peltavan.pcg.ui.home.presenter;

import com.peltavan.pcg.bean.ErrorBean;
import com.peltavan.pcg.http.HttpObserver;
import com.peltavan.pcg.http.RetrofitHelper;
import com.peltavan.pcg.http.RxHelper;
import com.peltavan.pcg.http.RxPresenter;
import com.peltavan.pcg.ui.home.bean.ExerciseRoomBean;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.contract.RoomContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class HomeRoomPresenter extends RxPresenter<RoomContract.RoomView> implements RoomContract.RoomPresenter {

    @Inject
    public HomeRoomPresenter() {

    }

    /**
     * Calls index with the label id and "100", then shows the room list it
     * gets back.
     */
    @Override
    public void loadRoomList(String labelId) {
        RetrofitHelper.getHttpApis()
                .index(labelId, "100")
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        // onLoadFinished runs whenever the request completes, after a successful
                        // list as well.
                        mView.onLoadFinished();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The body is read as a HomeBean, and only its room list is used here;
                        // labels, banners and the other fields are ignored.
                        handleHome((HomeBean) o);
                    }

                    // A null body and a null room list produce the same message, so the view
                    // cannot tell the two cases apart.
                    private void handleHome(HomeBean homeBean) {
                        if (homeBean != null) {
                            if (homeBean.getRoomList() != null) {
                                mView.showRoomList(homeBean.getRoomList());
                            }else{
                                // onError here is a plain method call: it shows the message but
                                // does not stop the stream.
                                onError(new ErrorBean("房间信息获取失败"));
                            }
                        } else {
                            onError(new ErrorBean("房间信息获取失败"));
                        }
                    }
                });
    }

    /**
     * Loads practice room data through getPracticeEnterRoom. Completion
     * also calls onLoadFinished.
     */
    @Override
    public void enterPracticeRoom(String roomNo) {
        RetrofitHelper.getHttpApis()
                .getPracticeEnterRoom(roomNo)
                .compose(RxHelper.transformer())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleExerciseRoom((ExerciseRoomBean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    protected void onError(ErrorBean errorBean) {
                        mView.showError(errorBean.getMessage());
                    }

                    @Override
                    protected void onCompleted() {
                        mView.onLoadFinished();
                    }

                    private void handleExerciseRoom(ExerciseRoomBean exerciseRoomBean) {
                        // Both the bean and its room must be present. For example, a bean whose
                        // getRoom returns null is treated the same as a missing response.
                        if(exerciseRoomBean!=null&&exerciseRoomBean.getRoom()!=null){
                            mView.showRoomDetail(exerciseRoomBean.getRoom());
                        }
                        else{
                            onError(new ErrorBean("练功房信息获取失败"));
                        }

                    }
                });
    }

}
