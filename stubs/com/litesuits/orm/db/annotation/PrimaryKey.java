// Stand-in for the LiteOrm library's @PrimaryKey, written for this project: the field is the
// table's key; AUTO_INCREMENT lets the database number new rows.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    AssignType value();

    enum AssignType {
        AUTO_INCREMENT
    }
}
