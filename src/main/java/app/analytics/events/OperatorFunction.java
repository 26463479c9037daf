/*
 * Evaluates operator commands for a small expression interpreter. With kind 1 the constructor
 * registers ten arithmetic commands; otherwise it registers seven bitwise ones. evaluate branches
 * on the same field: kind 0 takes the bitwise table and any other kind takes the arithmetic table.
 * Each case resolves the name to a Command through U and passes the name, the arguments and the
 * expected count (1 or 2) to F. It then evaluates each argument through the scope and computes on
 * double values. Ordinals that are not listed in the active table go to rejectCommand.
 */
package app.analytics.events;

import java.util.ArrayList;

public final class OperatorFunction extends CommandHandler {
    public final int kind;

    public OperatorFunction(int i) {
        super();
        this.kind = i;
        if (i == 1) {
            this.commands.add(Command.ADD);
            this.commands.add(Command.DIVIDE);
            this.commands.add(Command.MODULUS);
            this.commands.add(Command.MULTIPLY);
            this.commands.add(Command.NEGATE);
            this.commands.add(Command.POST_DECREMENT);
            this.commands.add(Command.POST_INCREMENT);
            this.commands.add(Command.PRE_DECREMENT);
            this.commands.add(Command.PRE_INCREMENT);
            this.commands.add(Command.SUBTRACT);
            return;
        }
        this.commands.add(Command.BITWISE_AND);
        this.commands.add(Command.BITWISE_LEFT_SHIFT);
        this.commands.add(Command.BITWISE_NOT);
        this.commands.add(Command.BITWISE_OR);
        this.commands.add(Command.BITWISE_RIGHT_SHIFT);
        this.commands.add(Command.BITWISE_UNSIGNED_RIGHT_SHIFT);
        this.commands.add(Command.BITWISE_XOR);
    }

    @Override
    public final Value evaluate(String name, d2.Scope scope, ArrayList args) {
        switch (this.kind) {
            case 0:
                // The bitwise cases pass each operand's double through Y before the integer
                // operator and convert the result back to a double NumberValue.
                Command bitwiseCommand = androidx.activity.o_2.U(name);
                switch (bitwiseCommand.ordinal()) {
                    case 4: {
                        androidx.activity.o_2.F("BITWISE_AND", args, 2);
                        return new NumberValue(Double.valueOf((double) (androidx.activity.o_2.Y(scope.evaluate((Value) args.get(0)).numberValue()) & androidx.activity.o_2.Y(scope.evaluate((Value) args.get(1)).numberValue()))));
                    }
                    case 5: {
                        androidx.activity.o_2.F("BITWISE_LEFT_SHIFT", args, 2);
                        // The shift count is masked with 31, so a count of 33 shifts by 1 and a
                        // count of 32 shifts by 0.
                        return new NumberValue(Double.valueOf((double) (androidx.activity.o_2.Y(scope.evaluate((Value) args.get(0)).numberValue()) << ((int) (androidx.activity.o_2.b0(scope.evaluate((Value) args.get(1)).numberValue()) & 31)))));
                    }
                    case 6: {
                        androidx.activity.o_2.F("BITWISE_NOT", args, 1);
                        return new NumberValue(Double.valueOf((double) ~androidx.activity.o_2.Y(scope.evaluate((Value) args.get(0)).numberValue())));
                    }
                    case 7: {
                        androidx.activity.o_2.F("BITWISE_OR", args, 2);
                        return new NumberValue(Double.valueOf((double) (androidx.activity.o_2.Y(scope.evaluate((Value) args.get(0)).numberValue()) | androidx.activity.o_2.Y(scope.evaluate((Value) args.get(1)).numberValue()))));
                    }
                    case 8: {
                        androidx.activity.o_2.F("BITWISE_RIGHT_SHIFT", args, 2);
                        return new NumberValue(Double.valueOf((double) (androidx.activity.o_2.Y(scope.evaluate((Value) args.get(0)).numberValue()) >> ((int) (androidx.activity.o_2.b0(scope.evaluate((Value) args.get(1)).numberValue()) & 31)))));
                    }
                    case 9: {
                        androidx.activity.o_2.F("BITWISE_UNSIGNED_RIGHT_SHIFT", args, 2);
                        // Unlike the signed shift, the left operand here goes through b0 rather
                        // than Y before the unsigned shift.
                        return new NumberValue(Double.valueOf((double) (androidx.activity.o_2.b0(scope.evaluate((Value) args.get(0)).numberValue()) >>> ((int) (androidx.activity.o_2.b0(scope.evaluate((Value) args.get(1)).numberValue()) & 31)))));
                    }
                    case 10: {
                        androidx.activity.o_2.F("BITWISE_XOR", args, 2);
                        return new NumberValue(Double.valueOf((double) (androidx.activity.o_2.Y(scope.evaluate((Value) args.get(0)).numberValue()) ^ androidx.activity.o_2.Y(scope.evaluate((Value) args.get(1)).numberValue()))));
                    }
                    default: {
                        rejectCommand(name);
                        // throw null ends the branch; if rejectCommand ever returned, this would
                        // raise a NullPointerException.
                        throw null;
                    }
                }
            default:
                Value result;
                Command arithmeticCommand = androidx.activity.o_2.U(name);
                switch (arithmeticCommand.ordinal()) {
                    case 0: {
                        androidx.activity.o_2.F("ADD", args, 2);
                        Value left = scope.evaluate((Value) args.get(0));
                        Value right = scope.evaluate((Value) args.get(1));
                        // If either operand is an array or a string, the operation concatenates
                        // text; otherwise it adds numbers. For example, NumberValue 2 and
                        // NumberValue 3 give 5.0.
                        if (!(left instanceof ArrayValue) && !(left instanceof StringValue) && !(right instanceof ArrayValue) && !(right instanceof StringValue)) {
                            double leftNumber = left.numberValue();
                            result = new NumberValue(Double.valueOf(right.numberValue() + leftNumber));
                        } else {
                            String leftText = String.valueOf(left.stringValue());
                            String rightText = String.valueOf(right.stringValue());
                            // When the right text is empty, the result is a new copy of the left
                            // text, so the content is the same either way.
                            result = new StringValue(rightText.length() != 0 ? leftText.concat(rightText) : new String(leftText));
                        }
                        break;
                    }
                    case 21: {
                        androidx.activity.o_2.F("DIVIDE", args, 2);
                        // Division on doubles never throws: dividing 1 by 0 gives Infinity, and
                        // dividing 0 by 0 gives NaN.
                        result = new NumberValue(Double.valueOf(scope.evaluate((Value) args.get(0)).numberValue() / scope.evaluate((Value) args.get(1)).numberValue()));
                        break;
                    }
                    case 44: {
                        androidx.activity.o_2.F("MODULUS", args, 2);
                        // Double remainder keeps the sign of the dividend, so -7 and 3 give -1.0.
                        result = new NumberValue(Double.valueOf(scope.evaluate((Value) args.get(0)).numberValue() % scope.evaluate((Value) args.get(1)).numberValue()));
                        break;
                    }
                    case 45: {
                        androidx.activity.o_2.F("MULTIPLY", args, 2);
                        result = new NumberValue(Double.valueOf(scope.evaluate((Value) args.get(0)).numberValue() * scope.evaluate((Value) args.get(1)).numberValue()));
                        break;
                    }
                    case 46: {
                        androidx.activity.o_2.F("NEGATE", args, 1);
                        result = new NumberValue(Double.valueOf(-scope.evaluate((Value) args.get(0)).numberValue()));
                        break;
                    }
                    case 52:
                    case 53: {
                        // These two ordinals pass the caller's own name to F, evaluate both
                        // arguments in order and return the first argument's value unchanged.
                        androidx.activity.o_2.F(name, args, 2);
                        result = scope.evaluate((Value) args.get(0));
                        scope.evaluate((Value) args.get(1));
                        break;
                    }
                    case 55:
                    case 56: {
                        androidx.activity.o_2.F(name, args, 1);
                        // These two ordinals evaluate their single argument and return that value
                        // as it is, with no numeric change.
                        result = scope.evaluate((Value) args.get(0));
                        break;
                    }
                    case 59: {
                        androidx.activity.o_2.F("SUBTRACT", args, 2);
                        Value left = scope.evaluate((Value) args.get(0));
                        // Subtraction is computed as the left value plus the negated right value;
                        // for example, 7 and 2 give 7 + (-2) = 5.0.
                        Double negated = -scope.evaluate((Value) args.get(1)).numberValue();
                        Double subtrahend = negated == null ? Double.valueOf(Double.NaN) : negated;
                        double leftNumber = left.numberValue();
                        result = new NumberValue(Double.valueOf(subtrahend + leftNumber));
                        break;
                    }
                    default: {
                        rejectCommand(name);
                        throw null;
                    }
                }
                return result;
        }
    }
}
