package com.zennolio.usee.module_common.entity;

import java.io.Serializable;

/**
 * Type of AppStatus.setAttribute. No code in the app sets or reads any of its contents, so it
 * declares none.
 */
public class Attribute implements Serializable {
}
