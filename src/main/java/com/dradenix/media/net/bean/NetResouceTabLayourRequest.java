/*
 * Declares a request type that adds no fields or methods to BaseRequest.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseRequest;

public class NetResouceTabLayourRequest extends BaseRequest {

}
