/*
 * Vote request that adds the moment's vote to the base request fields.
 */
package com.galnera.module.moment.info;

public class MomentVoteReq extends BaseVoteReq {
    public MomentVoteEntity vote;
}
