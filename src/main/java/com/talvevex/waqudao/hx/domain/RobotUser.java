/*
 * A chat user whose username is always stored in lower case.
 */
package com.talvevex.waqudao.hx.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        // Lower-cases with the default locale; a null username throws.
        super(username.toLowerCase());
    }
}
