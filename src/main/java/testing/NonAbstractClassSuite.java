/*
 * Builds a JUnit suite from the public nested classes of the given class and leaves out abstract
 * ones, so only concrete classes are run.
 */
package testing;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.runners.Suite;
import org.junit.runners.model.RunnerBuilder;

public class NonAbstractClassSuite extends Suite {

    public NonAbstractClassSuite(Class<?> klass, RunnerBuilder builder) throws Throwable {
        super(builder, klass, filterConcreteClasses(klass.getClasses()));
    }

    /**
     * Keeps the order of getClasses() and drops every class with the abstract modifier, which
     * interfaces also carry.
     */
    private static Class<?>[] filterConcreteClasses(final Class<?>[] classes) {
        final List<Class<?>> ret = new ArrayList<Class<?>>(classes.length);
        for (final Class<?> klass : classes) {
            if (!Modifier.isAbstract(klass.getModifiers())) {
                ret.add(klass);
            }
        }
        return ret.toArray(new Class<?>[ret.size()]);
    }
}
