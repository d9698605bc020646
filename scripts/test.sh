#!/usr/bin/env bash
# Builds gnservice and runs its tests against MariaDB and RabbitMQ, installing and starting them
# where they are missing.
set -e
cd "$(dirname "$0")/.."
bash scripts/services.sh
mvn -B test
