/*
 * Retrofit endpoints for block-off periods: one GET lists them, and three POSTs carry a JSON body
 * to add or edit, switch, or remove one.
 */
package com.mivorix.jameelasp.Networks.BlockListingNetwork;

import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlcokUpdate.UpdateBlockResponse;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlcokUpdate.UpdateSwitchBody;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.EditBlockNetwork.EditBlockBody;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.EditBlockNetwork.EditBlockResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BlockInterface {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path rather than
     * the host root.
     */
    @GET("blocks")
    Call<BlockListingResponse> getBlocksListing();

    /**
     * Adds a block when the body has no blockId, else updates that block.
     */
    @POST("blocks/edit")
    Call<EditBlockResponse> editBlock(@Body EditBlockBody body);

    @POST("blocks/state")
    Call<UpdateBlockResponse> updateBlockState(@Body UpdateSwitchBody body);

    @POST("blocks/remove")
    Call<BlockResponse> removeBlock(@Body RemoveBlockBody body);
}
