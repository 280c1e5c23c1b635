// Stand-in for the unserved Huawei HMF tasks library: the type of an asynchronous result.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
}
