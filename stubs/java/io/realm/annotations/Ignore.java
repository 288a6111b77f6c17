// Stand-in for Realm's io.realm.annotations.Ignore, written for this project (see
// io/realm/Realm.java): copyToRealmOrUpdate leaves such fields of the stored object alone.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
