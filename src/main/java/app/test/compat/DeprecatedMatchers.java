/*
 * Deprecated static shortcuts to Hamcrest's CoreMatchers and JUnit's StacktracePrintingMatcher.
 * Each is a single delegating call that holds no state.
 */
package app.test.compat;

import org.hamcrest.CoreMatchers;
import org.hamcrest.Matcher;
import org.hamcrest.core.CombinableMatcher;
import org.junit.internal.matchers.StacktracePrintingMatcher;

/**
 * Deprecated matchers methods
 */
public class DeprecatedMatchers {

    @SuppressWarnings("unchecked")
    @Deprecated
    public static <T> CombinableMatcher.CombinableBothMatcher<T> not(Matcher<? super T> matcher) {
        // This does not return a finished matcher: not(matcher) is wrapped in both(...), so the
        // caller chains .and(other), and a value then matches when it fails matcher and passes
        // other.
        return CoreMatchers.both(CoreMatchers.not(matcher));
    }

    @Deprecated
    public static Matcher<String> containsString(final String subString) {
        return CoreMatchers.containsString(subString);
    }

    @Deprecated
    public static <T> CombinableMatcher.CombinableEitherMatcher<T> either(Matcher<? super T> matcher) {
        // The caller completes this with .or(other), and a value matches when either matcher
        // accepts it.
        return CoreMatchers.either(matcher);
    }

    @Deprecated
    public static <T> Matcher<Iterable<T>> everyItem(Matcher<T> itemMatcher) {
        // An empty iterable matches, since no element fails itemMatcher.
        return CoreMatchers.everyItem(itemMatcher);
    }

    @Deprecated
    public static <T> Matcher<Iterable<? super T>> hasItem(T item) {
        return CoreMatchers.hasItem(item);
    }

    @Deprecated
    public static <T> Matcher<Iterable<? super T>> hasItemMatching(Matcher<? super T> itemMatcher) {
        // Like hasItem, but it takes a matcher and passes any iterable with at least one element
        // that the matcher accepts.
        return CoreMatchers.hasItem(itemMatcher);
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    public static <T> Matcher<Iterable<T>> hasItems(T... items) {
        // Each given item must equal some element; order and extra elements do not matter.
        return CoreMatchers.hasItems(items);
    }

    @Deprecated
    public static <T> Matcher<Iterable<T>> allOfMatchers(Matcher<? super T>... matchers){
        // The matchers become hasItems arguments, so each must match at least one element; one
        // element does not have to match them all.
        return CoreMatchers.hasItems(matchers);
    }


    /**
     * Delegates to {@link StacktracePrintingMatcher#isException}.
     *
     * @param matcher - matcher
     * @param <T>     - type of matcher
     * @return matcher - matcher
     */
    public static <T extends Exception> Matcher<T> exceptionMatching(
            Matcher<T> matcher) {
        // On a mismatch, the returned matcher's description includes the exception's stack trace.
        return StacktracePrintingMatcher.isException(matcher);
    }

    /**
     * Delegates to {@link StacktracePrintingMatcher#isThrowable}.
     *
     * @param matcher - matcher
     * @param <T>     - type of matcher
     * @return matcher - matcher
     */
    public static <T extends Throwable> Matcher<T> throwableMatching(
            Matcher<T> matcher) {
        return StacktracePrintingMatcher.isThrowable(matcher);
    }

}
