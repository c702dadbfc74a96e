/*
 * Lists the file attachments of an education record and opens one on tap, downloading it first
 * when it is not yet in the download folder on external storage. The list arrives as an
 * EducationEvent on the default EventBus, joined in onCreate and left in onDestroy; handleData
 * keeps it in the files field, which both the adapter and the click handler read. On a tap the
 * local path is built and checked to stay inside the download folder. An existing file opens at
 * once; otherwise OkGo fetches it behind a progress dialog and opens it on success.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseFragment;
import com.pelvilia.CharacterClient.student.model.EducationEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.EducationFileAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EducationEvent;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.FileUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EducationFileFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Set by handleData and read by position in onItemClick; it stays null until the first event
     * arrives.
     */
    List<EducationEntity.FilesBean> files;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private EducationFileAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introductionmoments;
    }

    @Override
    protected void initViews(View rootView) {
        // Built with whatever files holds now, so data from an event that came before the views
        // existed is shown; later events go through handleData.
        adapter = new EducationFileAdapter(files);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
        adapter.setNewData(files);
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_education);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * POSTING runs this on the posting thread, and adapter updates belong on the main thread, so
     * the event is expected from there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleData(EducationEvent event) {
        files = event.infoBean.files;
        // The adapter is null until initViews runs; files is kept anyway so initViews can show it
        // then.
        if (adapter != null)
            adapter.setNewData(files);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // FileCallback below gets the same folder string, so the file checked here is the one the
        // download writes.
        final File downloadDir = new File(Environment.getExternalStorageDirectory() + "/download");
        final File file = new File(downloadDir, files.get(position).fileName);
        // A fileName holding ".." can resolve outside the folder: "../x" under /sdcard/download
        // becomes /sdcard/x, which isInsideDir refuses.
        if (!isInsideDir(downloadDir, file)) {
            ToastUtil.showToast("文件打开失败");
            return;
        }
        if (file.exists()) {
            // 本地已存在，直接打开
            FileUtil.openFile(getActivity(), file, files.get(position).fileName);
        } else {
            final ProgressDialog pd; //进度条对话框
            pd = new ProgressDialog(getActivity());
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage("正在下载");
            pd.setCanceledOnTouchOutside(false);
            OkGo.<File>get(files.get(position).filePath)
                    .tag(this)
                    .execute(new FileCallback(Environment.getExternalStorageDirectory() + "/download", files.get(position).fileName) {

                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            pd.show();
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            pd.dismiss();
                            // Opens the File built before the request, which matches the folder
                            // and name given to FileCallback.
                            FileUtil.openFile(getActivity(), file, files.get(position).fileName);
                        }

                        @Override
                        public void onError(Response<File> response) {
                            pd.dismiss();
                            ToastUtil.showToast("文件打开失败");
                        }

                        @Override
                        public void uploadProgress(Progress progress) {
                            super.uploadProgress(progress);
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            pd.setMax(100);
                            // fraction runs from 0 to 1, so 0.42 becomes progress 42 out of the
                            // max of 100.
                            pd.setProgress((int) (progress.fraction * 100));
                        }
                    });
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator keeps a sibling such as /sdcard/downloads from matching the
            // prefix /sdcard/download.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the tap is refused with the
            // failure toast.
            return false;
        }
    }
}
