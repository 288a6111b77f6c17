// Stand-in for Realm's io.realm.annotations.PrimaryKey, written for this project (see
// io/realm/Realm.java). Kept at run time: the in-memory store finds the key field by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
