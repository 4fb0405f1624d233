/* Stand-in for MVPArms' Lifecycleable: something that reports its lifecycle events. */
package com.jess.arms.integration.lifecycle;

import io.reactivex.subjects.Subject;

public interface Lifecycleable<E> {
    Subject<E> provideLifecycleSubject();
}
