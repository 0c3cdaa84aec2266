// Stand-in for the Huawei Mobile Services failure listener: no registry serves HMS.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
