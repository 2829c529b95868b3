/*
 * Lists the provider's block-off periods and links to the screen that adds one. Every onResume
 * hides the content, shows the loading indicator and calls loadBlockOff, so returning from
 * AddBlockActivity refetches the list. loadBlockOff switches among the recycler, the no-data view
 * and blockLayout, and hands the last two to BlockOffAdapter together with the list.
 */
package com.mivorix.jameelasp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.jameelasp.Adapter.BlockOffAdapter;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockInterface;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockListingResponse;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockModel;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockOffActivity extends BaseNetworkActivity {

    TextView addBlock, textHeader, changeStatus;
    RecyclerView blocksRecycler;
    ImageView arrowBack;
    LinearLayout llNoData, blockLayout;
    AVLoadingIndicatorView progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fetch happens here; onResume runs after onCreate when the screen starts and does the
        // loading.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_off);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before each load the spinner is shown and the content is hidden. A response whose status
        // is true, or a failure, hides the spinner again.
        progress_bar.setVisibility(View.VISIBLE);
        blockLayout.setVisibility(View.GONE);
        loadBlockOff();
    }

    private void initViews() {
        arrowBack = findViewById(R.id.arrowBack);
        arrowBack.setOnClickListener(view -> {
            finish();
        });
        textHeader = findViewById(R.id.textHeader);
        textHeader.setText("Block off");
        llNoData = findViewById(R.id.llNoData);
        addBlock = findViewById(R.id.addBlock);
        blocksRecycler = findViewById(R.id.blocksRecycler);
        progress_bar = findViewById(R.id.progress_bar);
        changeStatus = findViewById(R.id.changeStatus);
        blockLayout = findViewById(R.id.blockLayout);
        addBlock.setOnClickListener(view -> {
            startActivity(new Intent(this, AddBlockActivity.class));
        });
        // changeStatus opens the same add screen as addBlock.
        changeStatus.setOnClickListener(view -> {
            startActivity(new Intent(this, AddBlockActivity.class));
        });
    }

    private void loadBlockOff() {
        // A new authorized client is built on every load from the saved token.
        BlockInterface blockInterface = ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(this)).create(BlockInterface.class);
        blockInterface.getBlocksListing().enqueue(new Callback<BlockListingResponse>() {
            @Override
            public void onResponse(Call<BlockListingResponse> call, Response<BlockListingResponse> response) {
                if (response.isSuccessful()) {
                    BlockListingResponse blockListingResponse = response.body();
                    if (blockListingResponse != null) {
                        // Only a successful HTTP response with a non-null body whose status is
                        // true changes the views below.
                        if (blockListingResponse.getStatus()) {
                            progress_bar.setVisibility(View.GONE);
                            List<BlockModel> blocks = blockListingResponse.getBlocks();
                            if (blocks != null) {
                                // For an empty list the early return leaves blockLayout hidden as
                                // onResume set it, so the no-data view shows without the content
                                // layout.
                                if (blocks.size() == 0) {
                                    llNoData.setVisibility(View.VISIBLE);
                                    blocksRecycler.setVisibility(View.GONE);
                                    return;
                                }
                                // Each load builds a fresh adapter and layout manager, replacing
                                // whatever the previous load attached.
                                BlockOffAdapter blockOffAdapter = new BlockOffAdapter(BlockOffActivity.this, blocks, llNoData, blockLayout);
                                blocksRecycler.setLayoutManager(new LinearLayoutManager(BlockOffActivity.this));
                                blocksRecycler.setAdapter(blockOffAdapter);
                                // An earlier empty load hid the list itself, not only blockLayout.
                                blocksRecycler.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                                // blockLayout is made visible only here, after the adapter is in
                                // place.
                                blockLayout.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                                blocksRecycler.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BlockListingResponse> call, Throwable t) {
                // A network failure hides the spinner and tells the user; the next resume reloads.
                System.out.println(t.getMessage());
                // Only the indicator is hidden; blockLayout stays as onResume left it.
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(BlockOffActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
