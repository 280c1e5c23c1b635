package com.galnera.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import rx.Observable;

/**
 * Awaiting an observable gives its first value, also when it emits more than one.
 */
public class RxExtKtTest {

    @Test
    public void awaitingASourceOfTwoValuesGivesTheFirst() throws Exception {
        Integer first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RxExtKtKt.awaitValue(Observable.just(1, 2), continuation));

        assertEquals(Integer.valueOf(1), first);
    }
}
