/*
 * Models the API's JSON replies for Gson to fill by reflection, with @SerializedName tying each
 * field to its JSON key. A reply is a Response holding a success flag and one Result, and Result
 * carries one optional field per key. Only the keys a reply actually sends are set; the rest stay
 * null, zero or false. Many entity types extend MessageCode, which itself extends Response, so
 * they can also carry a message code, a 2fa object, a success flag and a nested result. PriceAlert
 * can also be passed between Android components as a Parcelable.
 */
package com.beldarex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Each nested type is static, so Gson can build it without an enclosing Response instance.
 */
public class Response {

  /**
   * Keys such as 24h_open begin with a digit and can't be Java identifiers, so SerializedName maps
   * them to names like open24h; Result reads this type from loan_ticker and loan_tickers.
   */
  public static class PrivaLin {
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("24h_open")
    public String open24h;
    @SerializedName("24h_high")
    public String high24h;
    @SerializedName("24h_low")
    public String low24h;
    @SerializedName("24h_volume")
    public String volume24h;
    @SerializedName("24h_last")
    public String last24h;
    @SerializedName("timestamp")
    public Long timestamp;
  }

  /**
   * active and period are primitives, so a missing key leaves false or 0, which can't be told
   * apart from a real false or 0.
   */
  public static class AutoOffering {
    @SerializedName("id")
    public String id;
    @SerializedName("active")
    public boolean active;
    @SerializedName("currency")
    public String currency;
    @SerializedName("size")
    public String size;
    @SerializedName("period")
    public int period;
    @SerializedName("interest_rate")
    public String rate;
  }

  /**
   * side, makerSide and state are enums: Gson matches the JSON string to a constant's name, or to
   * that constant's own SerializedName, and an unknown string yields null. willCloseAt is a Date
   * parsed by the reading Gson's date handling, while completedAt and timestamp stay raw Long
   * numbers.
   */
  public static class Loan {
    @SerializedName("id")
    public String id;
    @SerializedName("currency")
    public String currency;
    @SerializedName("side")
    public Side side;
    @SerializedName("period")
    public String period;
    @SerializedName("interest_rate")
    public String interestRate;
    @SerializedName("size")
    public String size;
    @SerializedName("auto_refund")
    public Boolean autoRefund;
    @SerializedName("state")
    public LoanState state;
    @SerializedName("maker_side")
    public Side makerSide;
    @SerializedName("completed_at")
    public Long completedAt;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("will_close_at")
    public Date willCloseAt;
  }

  /**
   * Sizes, prices, profit and interest arrive as decimal strings and are kept as text, so any
   * arithmetic needs the caller to parse them.
   */
  public static class Position {
    @SerializedName("id")
    public String id;
    @SerializedName("trading_pair_id")
    public String tradingPairId;
    @SerializedName("quote_size")
    public String quoteSize;
    @SerializedName("base_size")
    public String baseSize;
    @SerializedName("profit")
    public String profit;
    @SerializedName("eq_price")
    public String eqPrice;
    @SerializedName("interest")
    public String interest;
    @SerializedName("liq_price")
    public String liqPrice;
    @SerializedName("base_on_order")
    public String baseOnOrder;
    @SerializedName("quote_on_order")
    public String quoteOnOrder;
  }

  /**
   * frozen and blockers carry no SerializedName, so under Gson's default naming their JSON keys
   * are the field names themselves.
   */
  public static class WithdrawalFrozen {

    public boolean frozen;
    public List<BlockersBean> blockers;

    /**
     * expireAt is a Date, so its text must match the date format of the Gson that reads it.
     */
    public static class BlockersBean {
      public String action;
      @SerializedName("expire_at")
      public Date expireAt;
    }
  }

  /**
   * writeToParcel and the Parcel constructor must keep the same order, id, tradingPairId, price,
   * status, because a Parcel is read back by position. A new field has to go in at the same place
   * in both.
   */
  public static class PriceAlert implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("trading_pair_id")
    public String tradingPairId;
    @SerializedName("price")
    public String price;
    @SerializedName("status")
    public PriceAlertStatus status;

    /**
     * 0 marks that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(id);
      dest.writeString(tradingPairId);
      dest.writeString(price);
      // status is stored by enum name and restored with valueOf, and it must be non-null here
      // because name() is called on it.
      dest.writeString(status.name());
    }

    /**
     * Android looks up this public static field, by the exact name CREATOR, to rebuild PriceAlert
     * objects and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<PriceAlert> CREATOR
        = new Parcelable.Creator<PriceAlert>() {
      @Override
      public PriceAlert createFromParcel(Parcel in) {
        return new PriceAlert(in);
      }

      @Override
      public PriceAlert[] newArray(int size) {
        return new PriceAlert[size];
      }
    };

    public PriceAlert(Parcel in) {
      id = in.readString();
      tradingPairId = in.readString();
      price = in.readString();
      // A name written by writeToParcel matches, but valueOf throws IllegalArgumentException for
      // any name the enum no longer has.
      status = PriceAlertStatus.valueOf(in.readString());
    }
  }

  /**
   * period is a nullable Integer, unlike AutoOffering's int, so a missing key stays null.
   * completedAt is a Date while timestamp is a Long number. event has no SerializedName, so it is
   * keyed by its field name.
   */
  public static class FundingOrder {
    @SerializedName("id")
    public String id;
    @SerializedName("currency")
    public String currency;
    @SerializedName("size")
    public String size;
    @SerializedName("filled")
    public String filled;
    @SerializedName("period")
    public Integer period;
    @SerializedName("side")
    public Side side;
    @SerializedName("type")
    public Type type;
    @SerializedName("state")
    public State state;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("interest_rate")
    public String rate;
    @SerializedName("completed_at")
    public Date completedAt;
    @SerializedName("position_id")
    public String positionId;
    @SerializedName("auto_refund")
    public Boolean autoRefund;
    public OrdersEvent event;
  }

  public static class RequestLink {
    @SerializedName("target")
    public String target;
  }

  /**
   * The five boolean flags are primitives, so a reply that omits one reads as false, the same as
   * an explicit false.
   */
  public static class QuoteCurrencies {
    @SerializedName("currency")
    public String currency;
    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;
    @SerializedName("deposit_fee")
    public String depositFee;
    @SerializedName("min_unit")
    public String minUnit;
    @SerializedName("withdrawal_fee")
    public String withdrawalFee;
    @SerializedName("min_withdrawal")
    public String minWithdrawal;
    @SerializedName("funding_min_size")
    public String fundingMinSize;
    @SerializedName("interest_increment")
    public String interestIncrement;
    @SerializedName("is_active")
    public boolean isActive;
    @SerializedName("withdrawal_frozen")
    public boolean withdrawalFrozen;
    @SerializedName("margin_enabled")
    public boolean marginEnabled;
    @SerializedName("deposit_frozen")
    public boolean depositFrozen;
    @SerializedName("funding_frozen")
    public boolean fundingFrozen;
  }

  public static class ExchangeRate {

    @SerializedName("id")
    public String id;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("price_usd")
    public String priceUsd;
    @SerializedName("price_btc")
    public String priceBtc;
  }

  /**
   * startTime and endTime are primitive longs, so an omitted key reads as 0 rather than null.
   */
  public static class Campaign {
    @SerializedName("name")
    public String name;
    @SerializedName("link")
    public String link;
    @SerializedName("cover_photo")
    public String coverPhoto;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("embedded_link")
    public String embedLink;
    @SerializedName("for_web")
    public boolean forWeb;
  }

  /**
   * minVersion and reviewingVersion are ints, and a missing key reads as 0.
   */
  public static class Version {
    @SerializedName("platform")
    public String platform;
    @SerializedName("min_version")
    public int minVersion;
    @SerializedName("reviewing_version")
    public int reviewingVersion;
  }

  /**
   * Read from Result's ip key as a nested object.
   */
  public static class GeoIp {
    @SerializedName("ip")
    public String ip;
    @SerializedName("country")
    public String country;
    @SerializedName("state")
    public String state;
  }

  /**
   * The same three keys also appear as flat string fields on Result, so a reply may fill either
   * this nested info object or those fields, depending on where it puts them.
   */
  public static class MarketInfo {
    @SerializedName("orderbook_max_price")
    public String orderbookMaxPrice;
    @SerializedName("fundingbook_max_interest_rate")
    public String fundingbookMaxInterestRate;
    @SerializedName("margin_leverage_ratio")
    public String marginLeverageRatio;
  }

  /**
   * phase is an enum, so an unrecognized value reads as null.
   */
  public static class Info {
    @SerializedName("phase")
    public Phase phase;
    @SerializedName("revision")
    public String revision;
  }

  /**
   * Same keys as Locale plus has_forwarded. As a primitive boolean it reads false when absent,
   * whereas Message keeps that key as a nullable Boolean.
   */
  public static class LocaleEnum {
    @SerializedName("content")
    public String content;
    @SerializedName("subject")
    public String subject;
    @SerializedName("has_forwarded")
    public boolean hasForwarded;
  }

  /**
   * Inside Response the simple name Locale means this class, not java.util.Locale, which the file
   * does not import.
   */
  public static class Locale {
    @SerializedName("content")
    public String content;
    @SerializedName("subject")
    public String subject;
  }

  public static class Message {
    @SerializedName("id")
    public String id;
    @SerializedName("subject")
    public String subject;
    @SerializedName("priority")
    public Priority priority;
    @SerializedName("announce_time")
    public Long announceTime;
    @SerializedName("has_forwarded")
    public Boolean hasForwarded;
  }

  /**
   * All sixteen limits and withdrawn totals are strings, each mapped one to one to its snake_case
   * key; none is parsed or checked here.
   */
  public static class WithdrawalLimit {
    @SerializedName("daily_fiat_withdrawal_usd_limit")
    public String dailyFiatWithdrawalUsdLimit;
    @SerializedName("monthly_fiat_withdrawal_usd_limit")
    public String monthlyFiatWithdrawalUsdLimit;
    @SerializedName("daily_crypto_withdrawal_btc_limit")
    public String dailyCryptoWithdrawalBtcLimit;
    @SerializedName("monthly_crypto_withdrawal_btc_limit")
    public String monthlyCryptoWithdrawalBtcLimit;
    @SerializedName("daily_crypto_deposit_btc_limit")
    public String dailyCryptoDepositBtcLimit;
    @SerializedName("monthly_crypto_deposit_btc_limit")
    public String monthlyCryptoDepositBtcLimit;
    @SerializedName("daily_crypto_withdrawal_usd_limit")
    public String dailyCryptoWithdrawalUsdLimit;
    @SerializedName("monthly_crypto_withdrawal_usd_limit")
    public String monthlyCryptoWithdrawalUsdLimit;
    @SerializedName("daily_crypto_deposit_usd_limit")
    public String dailyCryptoDepositUsdLimit;
    @SerializedName("monthly_crypto_deposit_usd_limit")
    public String monthlyCryptoDepositUsdLimit;
    @SerializedName("daily_fiat_deposit_usd_limit")
    public String dailyFiatDepositUsdLimit;
    @SerializedName("monthly_fiat_deposit_usd_limit")
    public String monthlyFiatDepositUsdLimit;
    @SerializedName("daily_crypto_btc_withdrawn")
    public String dailyCryptoBtcWithdrawn;
    @SerializedName("monthly_crypto_btc_withdrawn")
    public String monthlyCryptoBtcWithdrawn;
    @SerializedName("daily_crypto_usd_withdrawn")
    public String dailyCryptoUsdWithdrawn;
    @SerializedName("monthly_crypto_usd_withdrawn")
    public String monthlyCryptoUsdWithdrawn;
  }

  /**
   * isInternal is a nullable Boolean, so an omitted key stays null instead of false.
   */
  public static class WithdrawalFee {
    @SerializedName("fee")
    public String fee;
    @SerializedName("cob_fee")
    public String cobFee;
    @SerializedName("is_internal")
    public Boolean isInternal;
  }

  public static class CobPoint {
    @SerializedName("total")
    public String total;
    @SerializedName("last_claimed_time")
    public Long lastClaimedTime;
    @SerializedName("to_be_claimed")
    public String toBeClaimed;
  }

  /**
   * Extending MessageCode lets an address object also carry the success, result, message_code and
   * 2fa keys. Result.address is a separate plain string under the same key name.
   */
  public static class WithdrawalAddress extends MessageCode {

    @SerializedName("id")
    public String id;
    @SerializedName("currency")
    public String currency;
    @SerializedName("blockchain_id")
    public String blockchainId;
    @SerializedName("address")
    public String address;
    @SerializedName("name")
    public String name;
    @SerializedName("is_beldarex_wallet")
    public boolean isBeldarexWallet;
    @SerializedName("created_at")
    public Long createdAt;
    @SerializedName("type")
    public WalletType type;
    @SerializedName("memo")
    public String memo;
  }

  /**
   * Candles, Trades, Ticker and TradingPairs extend Result, and Gson rejects a class whose
   * hierarchy declares the same JSON key twice. A key added to Result must not match one declared
   * in these subclasses, nor the reverse. Each candle can also hold any Result key, including a
   * nested candles list.
   */
  public static class Candles extends Result {
    @SerializedName("volume")
    public String volume;
    @SerializedName("open")
    public String open;
    @SerializedName("high")
    public String high;
    @SerializedName("low")
    public String low;
    @SerializedName("close")
    public String close;
    @SerializedName("timeframe")
    public String timeframe;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("trading_pair_id")
    public String tradingPairId;
  }

  /**
   * Read both from the single trade key and as items of the trades list in Result.
   */
  public static class Trades extends Result {
    @SerializedName("id")
    public String id;
    @SerializedName("price")
    public String price;
    @SerializedName("size")
    public String size;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("maker_side")
    public Side makerSide;
  }

  /**
   * Java serialization writes only the fields declared here, since Result and Response are not
   * Serializable, so after deserialization the inherited fields come back null. price is read from
   * last_trade_price.
   */
  public static class Ticker extends Result implements Serializable {
    @SerializedName("trading_pair_id")
    public String tradingPairId;
    @SerializedName("24h_high")
    public String high24h;
    @SerializedName("24h_low")
    public String low24h;
    @SerializedName("24h_open")
    public String open24h;
    @SerializedName("24h_volume")
    public String volume24h;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("highest_bid")
    public String highestBid;
    @SerializedName("lowest_ask")
    public String lowestAsk;
    @SerializedName("last_trade_price")
    public String price;
  }

  /**
   * Like WithdrawalAddress it extends MessageCode, and type uses the same WalletType enum.
   */
  public static class DepositAddress extends MessageCode {

    @SerializedName("blockchain_id")
    public String blockchainId;
    @SerializedName("address")
    public String address;
    @SerializedName("created_at")
    public Long createdAt;
    @SerializedName("type")
    public WalletType type;
    @SerializedName("currency")
    public String currency;
    @SerializedName("memo")
    public String memo;
  }

  /**
   * Declares no fields, so a withdrawal reply fills only what MessageCode and Response provide:
   * message_code, 2fa, success and result.
   */
  public static class Withdrawal extends MessageCode {}

  /**
   * Each level in bids and asks is a list of strings whose positions the reader has to interpret;
   * sequence is a nullable Long.
   */
  public static class FundingBook {
    @SerializedName("bids")
    public List<List<String>> bids;
    @SerializedName("asks")
    public List<List<String>> asks;
    @SerializedName("sequence")
    public Long sequence;
  }

  /**
   * Holds the same three keys as FundingBook but is a separate type, read from Result's orderbook
   * key.
   */
  public static class OrderBook {
    @SerializedName("bids")
    public List<List<String>> bids;
    @SerializedName("asks")
    public List<List<String>> asks;
    @SerializedName("sequence")
    public Long sequence;
  }

  /**
   * requiredKycLevel is a primitive int, so an omitted key reads as 0, and the three booleans
   * likewise read false when absent.
   */
  public static class Currencies {

    @SerializedName("currency")
    public String currency;
    @SerializedName("deposit_fee")
    public String depositFee;
    @SerializedName("name")
    public String name;
    @SerializedName("min_unit")
    public String minUnit;
    @SerializedName("withdrawal_fee")
    public String withdrawalFee;
    @SerializedName("min_withdrawal")
    public String minWithdrawal;
    @SerializedName("funding_min_size")
    public String fundingMinSize;
    @SerializedName("interest_increment")
    public String interestIncrement;
    @SerializedName("optional_field_text")
    public String optionalFieldText;
    @SerializedName("required_kyc_level")
    public int requiredKycLevel;
    @SerializedName("type")
    public String type;
    @SerializedName("cob_withdrawal_fee")
    public String cobWithdrawalFee;
    @SerializedName("withdrawal_frozen")
    public boolean withdrawalFrozen;
    @SerializedName("funding_enabled")
    public boolean fundingEnabled;
    @SerializedName("deposit_frozen")
    public boolean depositFrozen;
  }

  /**
   * marginEnabled is a nullable Boolean here, unlike the primitive in QuoteCurrencies, so a
   * missing key stays null rather than false.
   */
  public static class TradingPairs extends Result {

    @SerializedName("id")
    public String id;
    @SerializedName("base_currency_id")
    public String baseCurrencyId;
    @SerializedName("quote_currency_id")
    public String quoteCurrencyId;
    @SerializedName("base_min_size")
    public String baseMinSize;
    @SerializedName("base_max_size")
    public String baseMaxSize;
    @SerializedName("quote_increment")
    public String quoteIncrement;
    @SerializedName("margin_enabled")
    public Boolean marginEnabled;
  }

  /**
   * Reached through MessageCode.twoFa, and since it extends MessageCode itself, the type refers
   * back to itself through that field.
   */
  public static class TwoFARequire extends MessageCode {

    @SerializedName("token")
    public String token;
    @SerializedName("type")
    public TwoFAType type;
  }

  /**
   * token is read into a JwtPayload object, whereas TwoFARequire keeps its token as a plain
   * string.
   */
  public static class Account extends MessageCode {

    @SerializedName("type")
    public AccountType type;
    @SerializedName("score")
    public Integer score;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("token")
    public JwtPayload token;
    @SerializedName("message")
    public String message;
  }

  /**
   * completedAt is parsed as a Date while timestamp is a raw Long, so the two times need different
   * handling.
   */
  public static class Order {
    @SerializedName("id")
    public String id;
    @SerializedName("trading_pair_id")
    public String tradingPairId;
    @SerializedName("completed_at")
    public Date completedAt;
    @SerializedName("type")
    public Type type;
    @SerializedName("side")
    public Side side;
    @SerializedName("state")
    public State state;
    @SerializedName("eq_price")
    public String eqPrice;
    @SerializedName("stop_price")
    public String stopPrice;
    @SerializedName("filled")
    public String filled;
    @SerializedName("size")
    public String size;
    @SerializedName("price")
    public String price;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("source")
    public Source source;
  }

  /**
   * Amounts and values stay strings; locked is a nullable Boolean, null when the key is absent.
   */
  public static class Balances {

    @SerializedName("currency")
    public String currency;
    @SerializedName("total")
    public String total;
    @SerializedName("usd_value")
    public String usdValue;
    @SerializedName("btc_value")
    public String btcValue;
    @SerializedName("type")
    public WalletType type;
    @SerializedName("on_order")
    public String onOrder;
    @SerializedName("locked")
    public Boolean locked;
  }

  /**
   * One ledger entry; tradeId, depositId and withdrawalId each stay null when their key is absent.
   */
  public static class History {

    @SerializedName("currency")
    public String currency;
    @SerializedName("amount")
    public String amount;
    @SerializedName("balance")
    public String balance;
    @SerializedName("type")
    public LedgerType type;
    @SerializedName("trade_id")
    public String tradeId;
    @SerializedName("deposit_id")
    public String depositId;
    @SerializedName("withdrawal_id")
    public String withdrawalId;
    @SerializedName("timestamp")
    public Long timestamp;
  }

  /**
   * Holds the payload keys the replies can carry, mostly as singular and plural pairs such as
   * order and orders. Several Java names differ from their keys: info reads into marketInfo, tiers
   * into kycTiers, point into cobPoint, fee into withdrawalFee and loan_ticker into privaLin.
   */
  public static class Result extends MessageCode {

    @SerializedName("currencies")
    public List<Currencies> currencies;
    @SerializedName("trading_pairs")
    public List<TradingPairs> tradingPairs;
    @SerializedName("account")
    public Account account;
    @SerializedName("may_execute_immediately")
    public Boolean mayExecuteImmediately;
    @SerializedName("order")
    public Order order;
    @SerializedName("orders")
    public List<Order> orders;
    @SerializedName("name")
    public String name;
    @SerializedName("balances")
    public List<Balances> balances;
    @SerializedName("ledger")
    public List<History> ledger;
    @SerializedName("ip")
    public GeoIp ip;
    @SerializedName("address")
    public String address;
    @SerializedName("revision")
    public String revision;
    @SerializedName("withdrawal_frozen")
    public Boolean withdrawalFrozen;
    @SerializedName("messages")
    public List<Message> messages;
    @SerializedName("candles")
    public List<Candles> candles;
    @SerializedName("trades")
    public List<Trades> trades;
    @SerializedName("trade")
    public Trades trade;
    @SerializedName("info")
    public MarketInfo marketInfo;
    @SerializedName("tiers")
    public KycTiers kycTiers;
    @SerializedName("locale")
    public Locale locale;
    @SerializedName("locale_enum")
    public LocaleEnum localeEnum;
    @SerializedName("ticker")
    public Ticker ticker;
    @SerializedName("tickers")
    public List<Ticker> tickers;
    @SerializedName("orderbook")
    public OrderBook orderBook;
    @SerializedName("fundingbook")
    public FundingBook fundingBook;
    @SerializedName("page")
    public Integer page;
    @SerializedName("total_page")
    public Integer totalPage;
    @SerializedName("withdrawal_limit")
    public WithdrawalLimit withdrawalLimit;
    @SerializedName("fee")
    public WithdrawalFee withdrawalFee;
    @SerializedName("withdrawal_address")
    public WithdrawalAddress withdrawalAddress;
    @SerializedName("withdrawal_addresses")
    public List<WithdrawalAddress> withdrawalAddresses;
    @SerializedName("deposit_address")
    public DepositAddress depositAddress;
    @SerializedName("deposit_addresses")
    public List<DepositAddress> depositAddresses;
    @SerializedName("withdrawal")
    public Withdrawal withdrawal;
    @SerializedName("point")
    public CobPoint cobPoint;
    @SerializedName("positions")
    public List<Position> positions;
    @SerializedName("position")
    public Position position;
    @SerializedName("margin_leverage_ratio")
    public String marginLeverageRatio;
    @SerializedName("min_unit")
    public String minUnit;
    @SerializedName("funding")
    public FundingOrder funding;
    @SerializedName("fundings")
    public List<FundingOrder> fundings;
    @SerializedName("fundingbook_max_interest_rate")
    public String fundingbookMaxInterestRate;
    @SerializedName("loan")
    public Loan loan;
    @SerializedName("loans")
    public List<Loan> loans;
    @SerializedName("orderbook_max_price")
    public String orderbookMaxPrice;
    @SerializedName("loan_ticker")
    public PrivaLin privaLin;
    @SerializedName("loan_tickers")
    public List<PrivaLin> loanTickers;
    @SerializedName("auto_offering")
    public AutoOffering autoOffering;
    @SerializedName("auto_offerings")
    public List<AutoOffering> autoOfferings;
    @SerializedName("generic_withdrawal")
    public GenericWithdrawal genericWithdrawal;
    @SerializedName("generic_withdrawals")
    public List<GenericWithdrawal> genericWithdrawals;
    @SerializedName("generic_deposit")
    public GenericDeposit genericDeposit;
    @SerializedName("generic_deposits")
    public List<GenericDeposit> genericDeposits;
    @SerializedName("campaigns")
    public List<Campaign> campaigns;
    @SerializedName("preferences")
    public Preference preferences;
    @SerializedName("price_alert")
    public PriceAlert priceAlert;
    @SerializedName("price_alerts")
    public List<PriceAlert> priceAlerts;
    @SerializedName("quote_currencies")
    public List<QuoteCurrencies> quoteCurrencies;
  }

  /**
   * Extending Response gives every subtype the success and result keys as well as the two declared
   * here.
   */
  public static class MessageCode extends Response {

    /**
     * Fully qualified because the nested class MessageCode shadows the top-level
     * com.beldarex.model.MessageCode inside Response.
     */
    @SerializedName("message_code")
    public com.beldarex.model.MessageCode messageCode;
    /**
     * 2fa starts with a digit, so SerializedName maps it to twoFa, which stays null unless the
     * reply includes a 2fa object.
     */
    @SerializedName("2fa")
    public TwoFARequire twoFa;
  }

  /**
   * success is a nullable Boolean, so a reply without the key leaves it null rather than false.
   */
  @SerializedName("success")
  public Boolean success;
  /**
   * Each reply's payload is read into the single wide Result type.
   */
  @SerializedName("result")
  public Result result;

  /**
   * A new default Gson is built on each call, so adapters registered elsewhere are not used, and
   * default Gson omits null fields. For example, a Response with success true and no result prints
   * as {"success":true}.
   */
  @Override
  public String toString() {
    return new Gson().toJson(this);
  }

}
