/*
 * Shows one product taken from the arguments: image, title, description, unit price, shipping
 * price and a running total, with spinners for color, size and a quantity from 1 to 10. Sizes and
 * colors are split from comma-separated strings on the product. Choosing a quantity recomputes the
 * total as price times quantity; size and color choices are only recorded in fields, and the buy
 * button is given a BuyClickListener holding this fragment. The context kept from onAttach is used
 * for inflation, adapters and image loading.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.appx.core.model.ProductDataItem;
import com.appx.core.utils.SeeMoreTextView;
import com.bumptech.glide.Glide;
import com.wda.learning.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import logging.AppLogger;
import utils.AppUtils;

public class ProductInfoFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onAttach and cleared in onDetach, so it is only valid while attached.
     */
    public Context context;

    public ImageView imageView;

    public TextView nameView;
    public TextView totalView;
    public TextView quantityChangeView;
    public TextView priceView;
    public TextView shippingView;
    public SeeMoreTextView descView;

    public Button buyButton;

    public Spinner colorSpinner;
    public Spinner sizeSpinner;
    public Spinner quantitySpinner;

    public ArrayAdapter colorAdapter;
    public ArrayAdapter sizeAdapter;
    public ArrayAdapter quantityAdapter;

    public List<String> sizes;
    public List<String> colors;
    public List<String> quantities;

    public ProductDataItem product;
    /**
     * Reused: first tokenizes sizes, then colors.
     */
    public StringTokenizer tokenizer;

    /**
     * Starts as the product's price string and becomes price times quantity, as an integer string,
     * after each quantity selection.
     */
    public String totalPrice;
    /**
     * Matches the quantity spinner's first entry, "1", until a selection arrives.
     */
    public String selectedQuantity = "1";
    public String selectedSize;
    public String selectedColor;

    public ProductInfoFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the context stored in onAttach instead of the supplied inflater.
        return LayoutInflater.from(context).inflate(R.layout.fragment_product_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be present; a missing "data" entry leaves product null, and the first
        // getter call below throws.
        product = (ProductDataItem) getArguments().get("data");

        imageView = view.findViewById(R.id.productImage);

        nameView = view.findViewById(R.id.productName);
        descView = view.findViewById(R.id.productDesc);
        colorSpinner = view.findViewById(R.id.productColor);
        sizeSpinner = view.findViewById(R.id.productSize);
        totalView = view.findViewById(R.id.productTotal);
        quantitySpinner = view.findViewById(R.id.productQuantity);
        quantityChangeView = view.findViewById(R.id.quantityChange);
        priceView = view.findViewById(R.id.productPrice);
        buyButton = view.findViewById(R.id.buyBtn);
        shippingView = view.findViewById(R.id.shippingPrice);

        sizes = new ArrayList<>();
        colors = new ArrayList<>();
        quantities = new ArrayList<>();

        // Quantity choices are the strings "1" through "10".
        for (int i = 1; i <= 10; i++) {
            quantities.add(String.valueOf(i));
        }

        // Splits on commas and trims each token, e.g. "S, M ,L" gives [S, M, L]; consecutive
        // commas yield no empty entry.
        tokenizer = new StringTokenizer(product.getSizes(), ",");

        while (tokenizer.hasMoreTokens()) {
            sizes.add(tokenizer.nextToken().trim());
        }

        tokenizer = new StringTokenizer(product.getColors(), ",");

        while (tokenizer.hasMoreTokens()) {
            colors.add(tokenizer.nextToken().trim());
        }

        // All three spinners use the platform's simple item and dropdown layouts.
        colorAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item,
                colors);

        sizeAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item,
                sizes);

        quantityAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item,
                quantities);

        colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sizeSpinner.setAdapter(sizeAdapter);
        colorSpinner.setAdapter(colorAdapter);
        quantitySpinner.setAdapter(quantityAdapter);

        Glide.with(context)
                .load(product.getImage())
                .into(imageView);

        nameView.setText(product.getTitle());
        AppUtils.setDescription(product.getDescription(), descView);
        // The starting total is the unit price, matching the default quantity of 1.
        totalPrice = product.getPrice();

        // Each amount is shown as the rs string resource, a space, then the value.
        priceView.setText(String.format("%s %s",
                getActivity().getResources().getString(R.string.rs),
                product.getPriceWithoutShipping()));

        shippingView.setText(String.format("%s %s",
                getActivity().getResources().getString(R.string.rs),
                product.getShippingPrice()));

        totalView.setText(String.format("%s %s",
                getActivity().getResources().getString(R.string.rs),
                totalPrice));

        quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppLogger.log("onItemSelected: %s", parent.getSelectedItem());

                selectedQuantity = String.valueOf(parent.getSelectedItem());
                quantityChangeView.setText(String.valueOf(parent.getSelectedItem()));
                // Both the price and the chosen item must parse as ints: price "250" with quantity
                // "3" gives "750", while a price like "99.5" throws NumberFormatException.
                totalPrice = String.valueOf(Integer.parseInt(product.getPrice()) * Integer.parseInt(String.valueOf(parent.getSelectedItem())));
                totalView.setText(String.format("%s %s", getActivity().getResources().getString(R.string.rs), totalPrice));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only stores the chosen size; nothing on screen changes.
                selectedSize = String.valueOf(parent.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only stores the chosen color, like the size listener above.
                selectedColor = String.valueOf(parent.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener gets this fragment, whose public selection fields and totalPrice it can
        // read.
        buyButton.setOnClickListener(new BuyClickListener(this));
    }
}
