// Stand-in for the Huawei Mobile Services success listener: no registry serves HMS.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
