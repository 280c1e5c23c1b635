package filter;

import com.galnera.component.ha.bean.GalreNia;

/**
 * HA configuration filter: only logs it accepts are stored and uploaded.
 */
public interface FilterPredicate {

    boolean accept(GalreNia log);
}
